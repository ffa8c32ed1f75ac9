/*
 * Carries one String of terms text, under mobileApp, inside a nested Data object.
 */
package com.lorlezo.mobile.api.res;

public class RentelixTermOfUse extends Base {
	public Data data;

	public static class Data {
		public String mobileApp;

		public String getMobileApp() {
			return this.mobileApp;
		}
	}

	public Data getData() {
		return this.data;
	}
}
