/*
 * Holds a user profile: contact data, consent flags, partner agreement data and a point balance
 * kept as a String. Besides plain getters, Data derives display strings from these fields and
 * checks whether name, sex and birthday are all filled in.
 */
package com.lorlezo.mobile.api.res;

import com.lorlezo.mobile.util.StringUtil;

import java.text.DecimalFormat;

public class RentelixUser extends Base {
	public Data data;

	public static class Data {
		public boolean acceptEmail;
		public boolean acceptNotification;
		public boolean acceptPush;
		public boolean acceptSms;
		public String birthday;
		public String countryLabel;
		public String email;
		public IntageRespondent intageRespondent;
		public String loginId;
		public String mobileNumber;
		public String name;
		public String partnerSurveyAgreementStatus;
		public String paypalEmail;
		public String point;
		public String sex;

		public String getBirthday() {
			return this.birthday;
		}

		public String getCountryLabel() {
			return this.countryLabel;
		}

		public String getEmail() {
			return this.email;
		}

		/**
		 * Parses point as an int and groups thousands, e.g. "1234567" gives "1,234,567" with the
		 * default locale's separator. A null, non-numeric or out-of-int-range value such as
		 * "3000000000" throws NumberFormatException.
		 */
		public String getFormattedPoint() {
			return new DecimalFormat("#,###").format(Integer.parseInt(this.point));
		}

		public IntageRespondent getIntageRespondent() {
			return this.intageRespondent;
		}

		public String getLoginId() {
			return this.loginId;
		}

		public String getMobileNumber() {
			return this.mobileNumber;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * Appends the login id in parentheses, e.g. name "A" and id "b7" give "A (b7)". A null
		 * part prints as "null".
		 */
		public String getNameAndLoginId() {
			return this.name + " (" + this.loginId + ")";
		}

		public String getPartnerSurveyAgreementStatus() {
			return this.partnerSurveyAgreementStatus;
		}

		public String getPaypalEmail() {
			return this.paypalEmail;
		}

		public String getPoint() {
			return this.point;
		}

		public String getSex() {
			return this.sex;
		}

		public boolean isAcceptEmail() {
			return this.acceptEmail;
		}

		public boolean isAcceptNotification() {
			return this.acceptNotification;
		}

		public boolean isAcceptPush() {
			return this.acceptPush;
		}

		public boolean isAcceptSms() {
			return this.acceptSms;
		}

		/**
		 * Treats null and "" as empty. A name made only of spaces counts as present.
		 */
		public boolean isNameEmpty() {
			return (this.name == null) || (this.name.equals(""));
		}

		/**
		 * True only when StringUtil.isEmpty reports none of name, sex and birthday as empty. Email
		 * and the other fields are not checked.
		 */
		public boolean isUserDataComplete() {
			return (!StringUtil.isEmpty(this.name))
					&& (!StringUtil.isEmpty(this.sex))
					&& (!StringUtil.isEmpty(this.birthday));
		}
	}

	public static class IntageRespondent {
		public String agreementStatus;
		public String respondentId;

		public String getAgreementStatus() {
			return this.agreementStatus;
		}

		public String getRespondentId() {
			return this.respondentId;
		}

		/**
		 * Compares agreementStatus with "AGREED" case-sensitively, so "agreed" gives false and a
		 * null status throws NullPointerException.
		 */
		public boolean isAdTrackingAgreed() {
			return this.agreementStatus.equals("AGREED");
		}
	}

	public Data getData() {
		return this.data;
	}

	public void setData(RentelixUser.Data data) {
		this.data = data;
	}
}
