// Stand-in for the myTarget SDK class ImageLoader (the SDK is not served): downloads the images an ad
// names, on the command queue, and shows them on the main thread.
package com.my.target.core.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.my.target.core.Logger;
import com.my.target.core.async.commands.AbstractCommand;
import com.my.target.core.models.BaseImageData;
import com.my.target.core.ui.views.CacheImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final BaseImageData image, final CacheImageView imageView) {
        loadImages(Collections.singletonList(image), imageView.getContext(), new LoadListener() {
            @Override
            public void onLoad() {
                if (image.getData() != null) {
                    imageView.setImageBitmap(image.getData());
                }
            }
        });
    }

    public void loadImage(BaseImageData image, CacheImageView imageView) {
        load(image, imageView);
    }

    /** Downloads the images that have no bitmap yet; the listener hears once all are tried. */
    public void loadImages(final List<? extends BaseImageData> images, Context context, final LoadListener listener) {
        new AbstractCommand<Void>(context) {
            @Override
            public void runCommand() {
                for (BaseImageData image : images) {
                    if (image.getData() == null && image.getUrl() != null) {
                        try (InputStream in = new URL(image.getUrl()).openStream()) {
                            image.setData(BitmapFactory.decodeStream(in));
                        } catch (Exception e) {
                            Logger.logDebug("image not loaded: " + image.getUrl());
                        }
                    }
                }
                mainHandler.post(listener::onLoad);
            }
        }.execute();
    }

    public interface LoadListener {
        void onLoad();
    }
}
