// Stand-in for the Audience Network SDK's image download: b loads a URL into an ImageView, or as
// the blurred background of a view (blur radius, unless d turns blurring off); i and j scale the
// image to that width and height.
package com.facebook.ads.v.g0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class b$g extends AsyncTask<String, Void, Bitmap> {
    public final ImageView e;
    public final View f;
    public final int g;
    public int i = -1;
    public int j = -1;
    public boolean d;

    public b$g(ImageView view) {
        this.e = view;
        this.f = null;
        this.g = 0;
    }

    public b$g(View view, int blurRadius) {
        this.e = null;
        this.f = view;
        this.g = blurRadius;
    }

    /** Clears what the view showed before. */
    public void a() {
        if (e != null) e.setImageDrawable(null);
    }

    /** Loads url; an empty one loads nothing. */
    public void b(String url) {
        if (!TextUtils.isEmpty(url)) {
            executeOnExecutor(THREAD_POOL_EXECUTOR, url);
        }
    }

    @Override
    public Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null && i > 0 && j > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, i, j, true);
            }
            if (bitmap != null && f != null && !d && g > 0) {
                bitmap = new com.facebook.ads.v.d0.b.d_2(bitmap).a(g);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (e != null) {
            e.setImageBitmap(bitmap);
        } else {
            f.setBackground(new BitmapDrawable(f.getResources(), bitmap));
        }
    }
}
