/*
 * A started service that writes spoken text-to-speech audio into ".stts" files in a per-locale,
 * per-engine directory, one file per string. Requests come through enqueue into onStartCommand. A
 * single text starts a SynthesizeTask thread when the service is idle, and otherwise is queued in
 * pendingStrings. An intent with no text, arriving while idle, queues the whole TtsManager
 * cachedItems list instead. synthesizeAll skips files that already exist, waits for each
 * utterance, then calls itself again with whatever was queued during the pass. The isWorkerRunning
 * and isSynthesizing flags, pendingStrings and the tts engine are shared between the service
 * callbacks and the worker thread.
 */
package com.zj.lib.tts;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import app.tts.SynthesizeTask;
import app.tts.TtsFileUtils;
import app.tts.TtsManager;
import app.tts.TtsManager3;
import app.tts.VoiceLanguage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SynthesizeAllTtsSoundsService extends Service {

    /**
     * synthesizeText uses this engine. synthesizeAll shuts it down and sets it to null once no
     * pending strings remain.
     */
    public TextToSpeech tts;

    public boolean isSynthesizing = false;
    /**
     * Counts completion callbacks in the current pass. It is reset at the start of every
     * synthesizeAll call, including the recursive ones, and only appears in logs.
     */
    public AtomicInteger synthesizedCount = new AtomicInteger(0);
    /**
     * Set when a SynthesizeTask thread is started. isSynthesizing is set only for single-text
     * requests, and both flags are cleared at the end of synthesizeAll.
     */
    public boolean isWorkerRunning = false;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Holds texts that arrived while a worker was busy. Because entries are keyed by the text, a
     * repeated text is stored once. Entries are removed as synthesizeAll reaches them.
     */
    public Map<String, VoiceLanguage> pendingStrings = new HashMap<>();

    public SynthesizeAllTtsSoundsService() {
    }

    public void synthesizeAll(String locale, List<VoiceLanguage> allTtsStrings) {
        try {
                String directory = TtsFileUtils.getSoundDirectory(this, ("tts/" + locale + "/" +
                        TtsManager3.getEngineName(this))) + "/";
                Log.v("TTSInit", "synthesize all files to path " + directory);
                synthesizedCount.set(0);
                // Every item counts the latch down: skipped files at once, and the others through
                // the callback, an ERROR result or a timeout. For example, with three items (one
                // existing, one done, one error) the latch reaches 0 and the await below returns.
                final CountDownLatch allLatch = new CountDownLatch(allTtsStrings.size());
                for (final VoiceLanguage cachedItem : allTtsStrings) {
                    String filePath = directory + TtsFileUtils.toRequestFileName(cachedItem) + ".stts";
                    File file = new File(filePath);
                    // Items whose file already exists cost no synthesis and no pause.
                    if (!file.exists()) {
                        final CountDownLatch utteranceLatch = new CountDownLatch(1);

                        final String finalDirectory = filePath;
                        int result = synthesizeText(cachedItem.name, finalDirectory, new TextToSpeech.OnUtteranceCompletedListener() {
                            @Override
                            public void onUtteranceCompleted(String s) {
                                utteranceLatch.countDown();
                                synthesizedCount.getAndIncrement();
                                allLatch.countDown();
                            }
                        });

                        Log.e("-tts-", "result=="+result+" "+cachedItem.name);

                        // The item leaves the queue whether or not synthesis succeeds.
                        if (pendingStrings != null && pendingStrings.size()>0) {
                            pendingStrings.remove(cachedItem.name);
                        }

                        if (result == TextToSpeech.SUCCESS) {
                            // Index 1 marks a single requested text. On success it sends message 2
                            // carrying the text, and the handler's case 2 takes no action.
                            if (cachedItem.index == 1) {
                                Message message1 = Message.obtain();
                                message1.what = 2;
                                message1.obj = cachedItem.name;
                                handler.sendMessage(message1);
                            }
                        }

                        // A timeout here counts the item down too, so a success with no
                        // completion callback does not leave allLatch.await blocking.
                        boolean completed = utteranceLatch.await(5, TimeUnit.SECONDS);
                        // There is a one-second pause after every synthesized item, but not after
                        // skipped ones.
                        Thread.sleep(1000);

                        if (result == TextToSpeech.ERROR || !completed) {
                            allLatch.countDown();
                        }
                    } else {
                        allLatch.countDown();

                        if (pendingStrings != null && pendingStrings.size()>0) {
                            pendingStrings.remove(cachedItem.name);
                        }
                    }
                }
                allLatch.await();

                if (!isSynthesizing) {
                    Message message1 = Message.obtain();
                    message1.what = 2;
                    handler.sendMessage(message1);
                }

                Log.e("-tts service-", "-TOAST_END-" + pendingStrings.size());
                // When nothing is queued, the flags are cleared and the engine is released.
                // synthesizeText cannot produce audio again until tts is assigned once more.
                if (pendingStrings == null || pendingStrings.size() <= 0) {
                    isWorkerRunning = false;
                    isSynthesizing = false;

                    isWorkerRunning = false;
                    isSynthesizing = false;
                    if (tts != null) {
                        tts.shutdown();
                        tts = null;
                    }

                    Log.v("TTSInit", "synthesisTtsFilesCounter= " + synthesizedCount.intValue() + ", allTtsStrings.size()=" + allTtsStrings.size());
                }

                // Texts queued during this pass that were not in its list stay in pendingStrings.
                // They are collected here, and the recursive call handles them and removes them,
                // repeating until a pass leaves the queue empty.
                List<VoiceLanguage> list = new ArrayList<>();
                Iterator<String> get_iterator = pendingStrings.keySet().iterator();
                while (get_iterator.hasNext()) {
                    String id = get_iterator.next();
                    VoiceLanguage vo = pendingStrings.get(id);
                    list.add(vo);
                    Log.e("-tts-", "wait to cache:" + vo.name);
                }

                if (list.size()>0) {
                    synthesizeAll(locale, list);
                }

                // The flags are cleared again once any recursive pass returns, whatever is still
                // queued.
                isWorkerRunning = false;
                isSynthesizing = false;

                Log.v("TTSInit", "synthesisTtsFilesCounter= " + synthesizedCount.intValue() + ", allTtsStrings.size()=" + allTtsStrings.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int r = super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            String text = intent.getStringExtra("tag_text");
            if (!TextUtils.isEmpty(text)) {
                Log.e("-tts-", "-cache:" + text);
                // When idle, the text runs at once as a one-item list with index 1. When busy, it
                // is added to the queue that the running pass drains.
                if (!isWorkerRunning) {
                    Log.e("-tts-", "-cache1:" + text);
                    isSynthesizing = true;
                    List<VoiceLanguage> list = new ArrayList<>();
                    list.add(new VoiceLanguage(text, 1));
                    new Thread(new SynthesizeTask(SynthesizeAllTtsSoundsService.this, list, this)).start();
                    isWorkerRunning = true;
                } else {
                    Log.e("-tts-", "-cache2:" + text);
                    pendingStrings.put(text, new VoiceLanguage(text, 1));
                }
            }
        }

        // This is reached only when this intent started no text task and no worker is running, for
        // example an intent without "tag_text".
        if (!isSynthesizing && !isWorkerRunning) {
            isWorkerRunning = true;

            TtsManager tts = TtsManager.getInstance();
            // The copy constructor already gives the worker its own list. Collections.copy then
            // writes the same elements over it, which the sizes allow because they are equal.
            List<VoiceLanguage> list = new ArrayList<>(tts.cachedItems);
            //将 cachedItems 中的值复制到list列表中
            Collections.copy(list, tts.cachedItems);
            new Thread(new SynthesizeTask(SynthesizeAllTtsSoundsService.this, list, this)).start();
        }

        return r;
    }

    /**
     * The handler is bound to the looper of the thread that constructs the service. Message 0
     * stops the service, 1 only logs, and 2 and 3 are received with no action.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e("SynthesizeService", "stop.....");
                    SynthesizeAllTtsSoundsService.this.stopSelf();
                    break;
                case 1:
                    Log.e("-debug-", "false");
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("SynthesizeService", "onCreate");
    }

    public static void enqueue(Context context, String txt) {
        // Null or empty text is ignored. Any exception from startService is logged rather than
        // thrown to the caller.
        if (!TextUtils.isEmpty(txt)) {
            try {
                Intent intent = new Intent(context, SynthesizeAllTtsSoundsService.class);
                intent.putExtra("tag_text", txt);
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text itself is the utterance id, so the listener receives the text back. The result is
     * the engine's SUCCESS or ERROR, and it stays ERROR if any exception is caught. API 21 and
     * above use the File overload, while older versions pass the id through the parameter map.
     */
    public int synthesizeText(String text, String filename, final TextToSpeech.OnUtteranceCompletedListener listener) {
        int result = TextToSpeech.ERROR;
        try {
            if (tts == null) {
                stopSelf();
            }
            if (Build.VERSION.SDK_INT >= 21) {
                result = tts.synthesizeToFile(text, null, new File(filename), text);
            } else {
                HashMap<String, String> myHashRender = new HashMap<>();
                myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
                result = tts.synthesizeToFile(text, myHashRender, filename);
            }
            // The listener is replaced on each call and only onDone forwards. Error and stop
            // callbacks do nothing, so a failed utterance is only counted down by the five-second
            // timeout in synthesizeAll.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {
                    listener.onUtteranceCompleted(utteranceId);
                }

                @Override
                public void onError(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId, int errorCode) {

                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {

                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
