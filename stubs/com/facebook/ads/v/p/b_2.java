// Stand-in for the Audience Network SDK's media cache: the queued video and images are downloaded
// into the app's cache; d gives a cached file's path, or the URL itself when it is not cached.
package com.facebook.ads.v.p;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    public final File a;
    public final Set<String> b = new LinkedHashSet<>();

    public b_2(Context context) {
        this.a = new File(context.getCacheDir(), "adnw_media");
    }

    public void b(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) b.add(videoUrl);
    }

    public void c(String imageUrl, int width, int height) {
        if (!TextUtils.isEmpty(imageUrl)) b.add(imageUrl);
    }

    /** Downloads what is queued, then tells callback on the main thread. */
    public void a(final a callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean cached = true;
                for (String url : b) {
                    cached &= download(url);
                }
                final boolean ok = cached;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) callback.b(); else callback.a();
                    }
                });
            }
        });
    }

    public boolean download(String url) {
        try {
            a.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file(url))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            file(url).delete();
            return false;
        }
    }

    public File file(String url) {
        return new File(a, Integer.toHexString(url.hashCode()));
    }

    public String d(String url) {
        File f = file(url);
        return f.exists() ? f.getAbsolutePath() : url;
    }
}
