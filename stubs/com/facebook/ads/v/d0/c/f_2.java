// Stand-in for the Audience Network SDK's opener of ad links: it reports the click URL, then opens
// the link.
package com.facebook.ads.v.d0.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

public class f_2 {
    public static void c(f_2 opener, Context context, Uri uri, String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            new d_2(context, null, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, clickUrl);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
