// Stand-in for the Audience Network SDK's report of the keyguard: locked screen and secure
// keyguard.
package com.facebook.ads.v.d0.d;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public static Map<String, String> a(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Map<String, String> state = new HashMap<>();
        boolean locked = keyguard != null && keyguard.isKeyguardLocked();
        state.put("lockscreen", String.valueOf(locked));
        state.put("keyguard", String.valueOf(locked && keyguard.isKeyguardSecure()));
        return state;
    }
}
