// Stand-in for the Audience Network SDK's task releasing a video logger.
package com.facebook.ads.v.g0;

public class i$h implements Runnable {
    public final i$g a;

    public i$h(i$g logger) {
        this.a = logger;
    }

    @Override
    public void run() {
        a.a();
    }
}
