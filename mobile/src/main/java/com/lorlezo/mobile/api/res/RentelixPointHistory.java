/*
 * Point history response; data is a list of PointHistory entries.
 */
package com.lorlezo.mobile.api.res;

import java.util.List;

public class RentelixPointHistory extends Base {
    public List<PointHistory> data;

    public List<PointHistory> getData() {
        return data;
    }
}
