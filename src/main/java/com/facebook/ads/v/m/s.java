/*
 * On class load, the static block builds u.i if it is still null. It then adds to a_4 each u whose
 * class, taken from k or else loaded by the name in j, is assignable to a base class chosen by the
 * ordinal of m. Map b starts empty and is concurrent, so several threads can share it.
 */
package com.facebook.ads.v.m;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class s {
    public static final Set<u> a_4 = new HashSet();
    public static final Map<com.facebook.ads.v.c0.b_2, String> b = new ConcurrentHashMap();

    static {
        // Builds the shared list of ad kinds on first use; third-party kinds only when q0 accepts their network
        if (u.i == null) {
            synchronized (u.class) {
                ArrayList<u> kinds = new ArrayList<>();
                u.i = kinds;
                kinds.add(u.ANBANNER);
                kinds.add(u.ANINTERSTITIAL);
                kinds.add(u.ANNATIVE);
                kinds.add(u.ANINSTREAMVIDEO);
                kinds.add(u.ANREWARDEDVIDEO);
                if (q0.a(t.YAHOO)) {
                    kinds.add(u.YAHOONATIVE);
                }
                if (q0.a(t.INMOBI)) {
                    kinds.add(u.INMOBINATIVE);
                }
                if (q0.a(t.ADMOB)) {
                    kinds.add(u.ADMOBNATIVE);
                }
            }
        }
        // Keeps each kind whose adapter class extends the base class expected for its format
        for (u e : u.i) {
            Class baseClass;
            // Ordinal 0 and any ordinal above 5 fall to default, so those kinds are never added to
            // a_4.
            switch (e.m.ordinal()) {
                case 1:
                    baseClass = b_2.class;
                    break;
                case 2:
                    baseClass = d_2.class;
                    break;
                case 3:
                    baseClass = h_2.class;
                    break;
                case 4:
                    baseClass = l0.class;
                    break;
                case 5:
                    baseClass = k_2.class;
                    break;
                default:
                    baseClass = null;
                    break;
            }
            if (baseClass != null) {
                try {
                    Class clazz = e.k;
                    if (clazz == null) {
                        // Class.forName throws ClassNotFoundException when no class has that name,
                        // and the catch absorbs it, so that kind is simply left out.
                        clazz = Class.forName(e.j);
                    }

                    if (clazz != null && baseClass.isAssignableFrom(clazz)) {
                        a_4.add(e);
                    }
                } catch (ClassNotFoundException ex) {
                    // Nothing to do
                }
            }
        }
    }
}
