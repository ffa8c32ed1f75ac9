package com.lorlezo.mobile.api.res;

import com.google.gson.annotations.SerializedName;
import com.lorlezo.mobile.PanelnowApplication;
import com.lorlezo.mobile.util.ContextUtil;

import java.io.Serializable;

/**
 * Fields that panel (SSI) and SOP surveys share.
 */
public class Survey implements Serializable {
    public String loi;
    public String title;
    public String surveyId;
    public String isAnswered;
    public String isNotifiable;
    public String isFixedLoi;
    public BlockedDevices blockedDevices;

    public BlockedDevices getBlockedDevices() {
        return blockedDevices;
    }

    public boolean isAnswered() {
        return "1".equals(isAnswered);
    }

    /**
     * Devices a survey can't be answered on, sent as {"PC": 0, "MOBILE": 1, "TABLET": 0}.
     */
    public static class BlockedDevices implements Serializable {
        @SerializedName("PC")
        public int pc;
        @SerializedName("MOBILE")
        public int mobile;
        @SerializedName("TABLET")
        public int tablet;

        public boolean isPcBlocked() {
            return pc == 1;
        }

        public boolean isMobileBlocked() {
            return mobile == 1;
        }

        public boolean isTabletBlocked() {
            return tablet == 1;
        }

        /**
         * Blocked on the kind of device the app runs on.
         */
        public boolean isSurveyBlocked() {
            return ContextUtil.isTablet(PanelnowApplication.getInstance()) ? isTabletBlocked() : isMobileBlocked();
        }
    }
}
