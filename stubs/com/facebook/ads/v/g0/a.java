// Stand-in for the Audience Network SDK's full-screen page, hosted by AudienceNetworkActivity.
package com.facebook.ads.v.g0;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;

public interface a {
    void Y(Intent intent, Bundle savedState, AudienceNetworkActivity activity);

    void X(Bundle outState);

    /** The host pauses. */
    void i();

    /** The host resumes. */
    void j();

    void onDestroy();

    void setListener(a_2 listener);

    /** Receives the page's events by name. */
    interface a_2 {
        void a(String event);
    }
}
