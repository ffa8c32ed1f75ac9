/*
 * Holds a list of subscription settings, each an integer content type, service type and status
 * flag.
 */
package com.lorlezo.mobile.api.res;

import java.util.ArrayList;

public class SubsciptionSetting extends Base {
	public ArrayList<Data> data;

	public static class Data {
		/**
		 * The fields keep snake_case names while the accessors use camelCase. setSatusFlag writes
		 * status_flag.
		 */
		public int content_type;
		public int service_type;
		public int status_flag;

		public int getContentType() {
			return this.content_type;
		}

		public int getServiceType() {
			return this.service_type;
		}

		public int getStatusFlag() {
			return this.status_flag;
		}

		public void setContentType(int contentType) {
			this.content_type = contentType;
		}

		public void setSatusFlag(int statusFlag) {
			this.status_flag = statusFlag;
		}

		public void setServiceType(int serviceType) {
			this.service_type = serviceType;
		}
	}

	public ArrayList<Data> getData() {
		return this.data;
	}

	public void setData(ArrayList<Data> data) {
		this.data = data;
	}
}
