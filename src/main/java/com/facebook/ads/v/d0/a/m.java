/*
 * Runnable base that holds its target only weakly, so c returns null once the target has been
 * collected.
 */
package com.facebook.ads.v.d0.a;

import java.lang.ref.WeakReference;

public abstract class m<T> implements Runnable {
    public final WeakReference<T> a_4;

    public m(T target) {
        this.a_4 = new WeakReference<>(target);
    }

    public T c() {
        return this.a_4.get();
    }
}
