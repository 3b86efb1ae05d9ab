/*
 * Pairs a string key with a Bundle of extras.
 */
package app.request;

import android.os.Bundle;

public class RequestData {
    public String key = "";
    public Bundle extras = null;

    public RequestData(String str) {
        this.key = str;
        this.extras = new Bundle();
    }

    /**
     * Stores the given Bundle as passed, so a null bundle stays null.
     */
    public RequestData(String str, Bundle bundle) {
        this.key = str;
        this.extras = bundle;
    }
}
