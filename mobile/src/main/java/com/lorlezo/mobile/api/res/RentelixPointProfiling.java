/*
 * Carries a single point value, kept as a String, inside a nested Data object.
 */
package com.lorlezo.mobile.api.res;

public class RentelixPointProfiling extends Base {
	public Data data;

	public static class Data {
		public String point;

		public String getPoint() {
			return this.point;
		}
	}

	public Data getData() {
		return this.data;
	}
}
