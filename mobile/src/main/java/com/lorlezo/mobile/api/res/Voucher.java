package com.lorlezo.mobile.api.res;

import java.io.Serializable;

/**
 * One way to spend points, as the point exchange list gives it; type is "cash", "donation" or
 * "interpark".
 */
public class Voucher implements Serializable {
    public String type;
    public String name;
    public String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCash() {
        return "cash".equals(type);
    }

    public boolean isDonation() {
        return "donation".equals(type);
    }

    public boolean isInterpark() {
        return "interpark".equals(type);
    }
}
