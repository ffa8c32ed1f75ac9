/*
 * Holds three point values, as Strings, for the complete, quotafull and screenout outcomes. It is
 * Serializable so it can be stored in the Serializable Incentive that refers to it.
 */
package com.lorlezo.mobile.api.res;

import java.io.Serializable;

public class SurveyPoint implements Serializable {
	public String complete;
	public String quotafull;
	public String screenout;

	public String getComplete() {
		return this.complete;
	}

	public String getQuotafull() {
		return this.quotafull;
	}

	public String getScreenout() {
		return this.screenout;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public void setQuotafull(String quotafull) {
		this.quotafull = quotafull;
	}

	public void setScreenout(String screenout) {
		this.screenout = screenout;
	}
}
