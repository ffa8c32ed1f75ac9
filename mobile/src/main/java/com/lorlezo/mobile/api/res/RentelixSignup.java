/*
 * Carries an access token and its expiry time, both as Strings, in a nested Data object read
 * through getData.
 */
package com.lorlezo.mobile.api.res;

public class RentelixSignup extends Base {
	public RentelixSignup.Data data;

	public static class Data {
		public String accessToken;
		public String expiresAt;

		public String getAccessToken() {
			return this.accessToken;
		}

		public String getExpiresAt() {
			return this.expiresAt;
		}
	}

	public RentelixSignup.Data getData() {
		return this.data;
	}
}
