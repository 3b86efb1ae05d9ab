/*
 * Releases a thread that is blocked on a CountDownLatch once SoundPool reports that a load has
 * finished. It unregisters itself from the shared pool and counts the latch down, whatever the
 * load status was.
 */
package app.tts;

import android.media.SoundPool;

import java.util.concurrent.CountDownLatch;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundUtils soundUtils;
    public final CountDownLatch latch;

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundUtils.soundPool.setOnLoadCompleteListener(null);
        latch.countDown();
    }

    public SoundLoadListener(SoundUtils soundUtils, CountDownLatch latch) {

        this.soundUtils = soundUtils;
        this.latch = latch;
    }

}
