/*
 * Presents a survey with an incentive and a start URL through the HomeItem getters, deriving the
 * item number, point, sort key and realtime flag from its own and inherited fields. Every
 * questionnaire-type check returns false and the footer is always empty.
 */
package com.lorlezo.mobile.api.res;

import java.io.Serializable;

public class SsiSurvey extends Survey implements HomeItem {
	public Incentive incentive;
	public String startUrl;

	/**
	 * A non-static inner class, so each Incentive is tied to an enclosing SsiSurvey instance.
	 */
	public class Incentive implements Serializable {
		public int execType;
		public SurveyPoint pointValue;
		public String source;

		public int getExecType() {
			return this.execType;
		}

		public SurveyPoint getPointValue() {
			return this.pointValue;
		}

		public String getSource() {
			return this.source;
		}

		public void setExecType(int execType) {
			this.execType = execType;
		}

		public void setPointValue(SurveyPoint pointValue) {
			this.pointValue = pointValue;
		}

		public void setSource(String source) {
			this.source = source;
		}
	}

	public String getFooter() {
		return "";
	}

	public String getItemLoi() {
		return this.loi;
	}

	/**
	 * Prefixes the survey id with "s", e.g. id 123 gives "s123".
	 */
	public String getItemNumber() {
		return "s" + this.surveyId;
	}

	/**
	 * Reads the complete-outcome points and throws NullPointerException if incentive or its
	 * pointValue is null.
	 */
	public String getItemPoint() {
		return this.incentive.getPointValue().getComplete();
	}

	public String getItemTitle() {
		return this.title;
	}

	/**
	 * Returns 32 when the survey is not blocked and 46 when it is.
	 */
	public int getSortKey() {
		if (!this.blockedDevices.isSurveyBlocked())
			return 32;
		return 46;
	}

	public String getUrl() {
		return this.startUrl;
	}

	public boolean isCookieQuestionnaire() {
		return false;
	}

	public boolean isFacebookQuestionnaire() {
		return false;
	}

	public boolean isGoogleQuestionnaire() {
		return false;
	}

	public boolean isProfileQuestionnaire() {
		return false;
	}

	public boolean isQ000() {
		return false;
	}

	/**
	 * True only when both flags are non-null and exactly "1". The null checks come first, so
	 * equals is never called on null.
	 */
	public boolean isRealtime() {
		return ((this.isNotifiable != null)
				&& (this.isFixedLoi != null)
				&& (this.isNotifiable
						.equals("1")) && (this.isFixedLoi.equals("1")));
	}

	public boolean isSOPQuestionnaire() {
		return false;
	}

	public boolean isUserAgreement() {
		return false;
	}
}
