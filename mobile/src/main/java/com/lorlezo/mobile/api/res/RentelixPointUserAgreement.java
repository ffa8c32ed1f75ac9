/*
 * Holds two agreement entries, cint and fulcrum, each with an integer availability flag and a
 * point count. isAvailable turns the flag into a Boolean.
 */
package com.lorlezo.mobile.api.res;

public class RentelixPointUserAgreement extends Base {
	public Data data;

	public static class Data {
		public PointUserAgreement cint;
		public PointUserAgreement fulcrum;

		public PointUserAgreement getCint() {
			return this.cint;
		}

		public PointUserAgreement getFulcrum() {
			return this.fulcrum;
		}

		public void setCint(PointUserAgreement cint) {
			this.cint = cint;
		}

		public void setFulcrum(PointUserAgreement fulcrum) {
			this.fulcrum = fulcrum;
		}
	}

	public static class PointUserAgreement {
		public int isAvailable;
		public int point;
	
		public int getIsAvailable() {
			return this.isAvailable;
		}
	
		public int getPoint() {
			return this.point;
		}
	
		/**
		 * Only a flag of exactly 1 counts as available: 0, 2 or -1 all give false. The boxed
		 * result is never null.
		 */
		public Boolean isAvailable() {
			boolean available = true;
			if (this.isAvailable != 1)
				available = false;
			return Boolean.valueOf(available);
		}
	
		public void setIsAvailable(int isAvailable) {
			this.isAvailable = isAvailable;
		}
	
		public void setPoint(int point) {
			this.point = point;
		}
	}

	public Data getData() {
		return this.data;
	}
}
