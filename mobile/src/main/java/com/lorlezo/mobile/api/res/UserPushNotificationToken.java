/*
 * Holds a list of push notification entries, each a token string and its token type.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class UserPushNotificationToken extends Base {
	public List<NotificationInfo> data;

	public static class NotificationInfo {
		public String token;
		public String tokenType;

		public String getToken() {
			return this.token;
		}

		public String getTokenType() {
			return this.tokenType;
		}
	}

	public List<NotificationInfo> getData() {
		return this.data;
	}
}
