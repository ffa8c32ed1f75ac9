/*
 * Holds the list of available locales, each with a locale value and two display labels, and turns
 * that list into an array of locale labels.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class RentelixLocaleAvailable extends Base {
	public List<Locale> data;

	public static class Locale {
		public String countryLabel;
		public String locale;
		public String localeLabel;

		public String getCountryLabel() {
			return this.countryLabel;
		}

		public String getLocale() {
			return this.locale;
		}

		public String getLocaleLabel() {
			return this.localeLabel;
		}

		public void setCountryLabel(String countryLabel) {
			this.countryLabel = countryLabel;
		}

		public void setLocale(String locale) {
			this.locale = locale;
		}

		public void setLocaleLabel(String localeLabel) {
			this.localeLabel = localeLabel;
		}
	}

	public List<Locale> getData() {
		return this.data;
	}

	/**
	 * Returns the localeLabel values in list order, so an array index maps back to
	 * data.get(index). An empty list gives an empty array and a null list throws
	 * NullPointerException.
	 */
	public String[] getLangLabels() {
		String[] labels = new String[this.data.size()];
		int size = this.data.size();
		for (int index = 0;; index++) {
			if (index >= size)
				return labels;
			labels[index] = this.data
					.get(index).getLocaleLabel();
		}
	}

	public void setData(List<Locale> data) {
		this.data = data;
	}
}
