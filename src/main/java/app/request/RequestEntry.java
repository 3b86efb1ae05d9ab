/*
 * Binds a placement string and an order string to one RequestData.
 */
package app.request;

import android.text.TextUtils;

public class RequestEntry {
    public String placement;
    public RequestData request;
    public String order;

    /**
     * Rejects a null or empty order with IllegalArgumentException before any field is set;
     * placement and request are not checked.
     */
    public RequestEntry(String str, String str2, RequestData requestData) {
        if (TextUtils.isEmpty(str2)) {
            throw new IllegalArgumentException("Please set ADRequestList.ORDER_NULL as param.");
        }
        this.placement = str;
        this.request = requestData;
        this.order = str2;
    }
}
