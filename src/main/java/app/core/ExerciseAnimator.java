/*
 * Plays an exercise animation in an ImageView by decoding one asset image per frame and swapping
 * it in. scheduleFrame submits a FrameTask to a single-thread executor. The task loads the bitmap
 * for frameIndex off the handler's thread and posts it to a ResultHandler after that frame's
 * delay. handleMessage shows the bitmap and schedules the next task, so the loop repeats until it
 * is paused or stopped. frameIndex and pendingTasks are shared between the worker thread and the
 * handler's thread. setPaused and stop break the loop by clearing queued messages and cancelling
 * pending tasks.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ItemList;
import app.stream.DecodingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExerciseAnimator {

    /**
     * Read by loadBitmap on the worker thread and cleared by stop. While it is null, every load
     * returns null without opening an asset.
     */
    public volatile Context context;
    public ItemList actionList;
    public ImageView imageView;
    /**
     * Bound to the Looper of the constructing thread. stop sets it to null, and after that a
     * FrameTask no longer loads or posts frames.
     */
    public Handler handler;

    /**
     * The constructor must run on a thread that has a Looper, because handleMessage, and with it
     * every ImageView update, runs on that thread.
     */
    public ExerciseAnimator(Context context, ImageView iv, ItemList actionList, int width, int height) {
        this.context = context;
        this.imageView = iv;
        this.actionList = actionList;
        this.handler = new ResultHandler(Looper.myLooper());
    }

    /**
     * Leaves actionList null, so it must be assigned before showNextFrame runs or a FrameTask
     * runs.
     */
    public ExerciseAnimator(Context context, ImageView ivView, int width, int height, String gifDir) {
        this.context = context;
        this.imageView = ivView;
        this.handler = new ResultHandler(Looper.myLooper());
    }

    public ExerciseAnimator(Context context, ImageView iv, ItemList actionList, int width, int height, String opt5) {
        this.context = context;
        this.imageView = iv;
        this.actionList = actionList;
        this.handler = new ResultHandler(Looper.myLooper());
    }

    /**
     * Index of the next frame to load. FrameTask wraps it to 0 once it reaches the item count;
     * with 3 items it loads 0, 1, 2 and resets at 3.
     */
    public volatile int frameIndex = 0;

    /**
     * Opens the asset at pData, wraps it in DecodingInputStream and decodes it. Any failure,
     * including OutOfMemoryError, is printed and sent to Analytics tagged by kind, and null is
     * returned instead of throwing.
     */
    public final Bitmap loadBitmap(String pData) {
        Bitmap bitmap = null;
        String msg = "";
        try {
            if (context != null) {
                try (InputStream raw = context.getAssets().open(pData);
                     DecodingInputStream in = new DecodingInputStream(raw)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            msg = "图片解密失败-OOM-" + e.getClass() + " " + e.getMessage();
            Analytics.sendEvent(context, "图片解密失败", "OOM", e.getClass() + " " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            msg = "图片解密失败-IO-" + e.getClass() + " " + e.getMessage();
            Analytics.sendEvent(context, "图片解密失败", "IO", e.getClass() + " " + e.getMessage());
        } catch (Exception e) {
            msg = "图片解密失败-ERROR-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
            Analytics.sendEvent(context, "图片解密失败", "ERROR", e.getClass() + " " + e.getMessage());
        }
        // A null result also covers a null context or a stream that BitmapFactory could not
        // decode. Neither raises an exception, so msg is then still empty.
        if (bitmap == null) {
            Analytics.sendEvent(context, "图片解密失败", "NULL", msg);
        }
        return bitmap;
    }

    /**
     * Shows the first item synchronously and leaves frameIndex at 1, so a following scheduleFrame
     * continues from the second item. A failure here is only printed.
     */
    public void showNextFrame() {
        frameIndex = 0;
        try {
            Bitmap bitmap = loadBitmap(actionList.get(frameIndex).imagePath);
            showBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameIndex += 1;
    }

    /**
     * Treats the current drawable as a BitmapDrawable. Passing null clears the view and recycles
     * the bitmap it showed; stop relies on this.
     */
    public final void showBitmap(final Bitmap bm) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            Bitmap mme = null;
            if (drawable != null) {
                // The old bitmap is detached before the new one is set and is recycled only
                // afterwards, so the view never draws a recycled bitmap.
                if (((BitmapDrawable) imageView.getDrawable()).getBitmap() != null &&
                        !((BitmapDrawable) imageView.getDrawable()).getBitmap().isRecycled()) {
                    mme = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    imageView.setImageBitmap(null);
                }
            }
            if (bm != null && !bm.isRecycled()) {
                imageView.setImageBitmap(bm);
            }
            // The previous frame is no longer shown, so its memory is released
            if (mme != null && !mme.isRecycled()) {
                mme.recycle();
            }
        }
    }

    public class ResultHandler extends Handler {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 0 carries a frame. Scheduling the next task after showing this one is what
            // keeps the chain going.
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                showBitmap(bitmap);
                scheduleFrame();
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Marks each pending FrameTask as not running, cancels its Future (interrupting it if it has
     * started), then empties the map.
     */
    public final void cancelAll() {
        if (pendingTasks != null) {
            for (Map.Entry<FrameTask, Future<?>> m : pendingTasks.entrySet()) {
                m.getKey().running.set(false);
                m.getValue().cancel(true);
            }
            pendingTasks.clear();
        }
    }

    /**
     * Concurrent because scheduleFrame adds entries on the handler's thread while each FrameTask
     * removes itself on the worker thread.
     */
    public ConcurrentHashMap<FrameTask, Future<?>> pendingTasks = new ConcurrentHashMap<FrameTask, Future<?>>();

    /**
     * Both the pause and the resume path first drop queued frame messages and pending tasks.
     * Resuming then starts a fresh chain from the current frameIndex.
     */
    public void setPaused(boolean paused) {
        Log.v("ActionPlayer", "setPaused=" + paused);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelAll();
        if (!paused) {
            scheduleFrame();
        }
    }

    public void stop(boolean removeChild) {
        Log.v("ActionPlayer", "stop");
        // Pausing stops the frame chain before the handler and the executor are torn down.
        setPaused(true);
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a running FrameTask. With executor set to null, later
            // scheduleFrame calls do nothing.
            executor.shutdownNow();
            executor = null;
        }
        synchronized (this) {
            context = null;
        }
        Log.v("ActionPlayer", "mContext = null");
        showBitmap(null);
        // With removeChild set, every child of the ImageView's parent is removed, not only the
        // ImageView. Errors there are only printed.
        if (removeChild) {
            if (imageView != null && imageView.getParent() != null) {
                try {
                    ((ViewGroup) imageView.getParent()).removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        imageView = null;
        cancelAll();
    }

    // Loads the current frame in the background and posts it to the handler after the frame's delay
    public class FrameTask implements Runnable {
        /**
         * Cleared by cancelAll. run sets it to true on entry.
         */
        public AtomicBoolean running = new AtomicBoolean();

        @Override
        public void run() {
            running.set(true);
            if (running.get()) {
                // Wraps before indexing, because the previous task may have advanced frameIndex
                // past the last item.
                if (frameIndex >= actionList.items.size()) {
                    frameIndex = 0;
                }
                // A list with one item or none never loads or posts anything, so the chain ends
                // here.
                if (actionList.items.size() > 1) {
                    if (handler != null) {
                        Bitmap bitmap = loadBitmap(actionList.get(frameIndex).imagePath);
                        Message m = Message.obtain();
                        m.what = 0;
                        m.obj = bitmap;
                        // The frame's delay starts after loading, so decode time adds to the
                        // interval between frames.
                        handler.sendMessageDelayed(m, actionList.get(frameIndex).delay);
                        frameIndex += 1;
                    }
                }
                // Removing itself keeps pendingTasks limited to tasks that have not finished.
                pendingTasks.remove(this);
            }
        }
    }

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Does nothing once stop has shut down or nulled the executor. The single worker thread runs
     * tasks in the order they were submitted.
     */
    public final void scheduleFrame() {
        if (executor != null && !executor.isShutdown()) {
            FrameTask f = new FrameTask();
            Future<?> future = executor.submit(f);
            pendingTasks.put(f, future);
        }
    }
}
