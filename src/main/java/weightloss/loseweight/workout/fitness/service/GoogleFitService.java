/*
 * Started service that runs one Google Fit sync and then stops. onCreate looks for a connected
 * Wi-Fi or mobile network. With none, it broadcasts a failed SYNC_RESULT and stops. Otherwise it
 * connects a GoogleApiClient with the history and sessions APIs, passing this service to the
 * connection and failure callbacks. In resultHandler, codes 1 to 4 each log an analytics event and
 * broadcast the outcome, and then any message disconnects the client and stops the service.
 */
package weightloss.loseweight.workout.fitness.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;

import app.core.Analytics;

import app.workout.home.core.fit.FitConnectionCallback;
import app.workout.home.core.fit.FitFailureCallback;

import weightloss.loseweight.workout.fitness.R;

public class GoogleFitService extends Service {
    public static final int syncResultCode = 0;

    /**
     * Null until onCreate finds a network; the handler checks for null before disconnecting.
     */
    public GoogleApiClient fitClient = null;

    // 1: synced, 2: sync failed, 3: nothing to sync, 4: connection failed
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Analytics.sendEvent(GoogleFitService.this, "GoogleFitService", "\u540c\u6b65\u6210\u529f", "");
                    GoogleFitService googleFitService = GoogleFitService.this;
                    Toast.makeText(googleFitService, googleFitService.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
                    googleFitService.sendResult(true);
                    break;
                case 2:
                    Analytics.sendEvent(GoogleFitService.this, "GoogleFitService", "\u540c\u6b65\u5931\u8d25", "");
                    GoogleFitService.this.sendResult(false);
                    break;
                case 3:
                    Analytics.sendEvent(GoogleFitService.this, "GoogleFitService", "\u7ed3\u675f", "\u6ca1\u6709\u6570\u636e\u9700\u8981\u540c\u6b65");
                    GoogleFitService googleFitService2 = GoogleFitService.this;
                    // Nothing to sync still counts as success, so listeners receive true, but no
                    // toast is shown.
                    googleFitService2.sendResult(true);
                    break;
                case 4:
                    Analytics.sendEvent(GoogleFitService.this, "GoogleFitService", "\u8fde\u63a5\u5931\u8d25", "");
                    GoogleFitService.this.sendResult(false);
                    break;
            }
            // Runs after every message, including codes outside 1 to 4, so any message ends the
            // service. Disconnecting first releases the Fit connection before stopSelf.
            if (GoogleFitService.this.fitClient != null) {
                if (GoogleFitService.this.fitClient.isConnected()) {
                    GoogleFitService.this.fitClient.disconnect();
                }
            }
            GoogleFitService.this.stopSelf();
        }
    };

    @Override
    public void onCreate() {
        boolean connected;
        super.onCreate();
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                connected = false;
            } else {
                // Stops at the first connected Wi-Fi or mobile entry. A null manager, an empty
                // array, null entries or other network types leave connected false.
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info == null || info.length <= 0) {
                    connected = false;
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= info.length) {
                            connected = false;
                            break;
                        } else if (info[i] != null && ((info[i].getType() == ConnectivityManager.TYPE_WIFI || info[i].getType() == ConnectivityManager.TYPE_MOBILE) && info[i].isConnected())) {
                            connected = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Analytics.sendException(this, "NetWorkUtils", e, false);
            e.printStackTrace();
            connected = false;
        }
        if (connected) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(Fitness.HISTORY_API);
            builder.addScope(Fitness.SCOPE_ACTIVITY_READ_WRITE);
            builder.addApi(Fitness.SESSIONS_API);
            builder.addScope(Fitness.SCOPE_BODY_READ_WRITE);
            builder.addConnectionCallbacks(new FitConnectionCallback(this));
            builder.addOnConnectionFailedListener(new FitFailureCallback(this));
            this.fitClient = builder.build();
            // On this path the service keeps running; within this class only resultHandler stops
            // it afterwards.
            this.fitClient.connect();
            return;
        }
        Analytics.sendEvent(this, "GoogleFitService", "\u7ed3\u675f", "\u6ca1\u6709\u7f51\u7edc");
        // Uses the same action and extra key as sendResult and sends false directly, since without
        // a network the client is never built.
        Intent intent = new Intent("com.pupularapp.abdpminalexercise.service.action.SYNC_RESULT");
        intent.putExtra("google_fit_sync_result_return_code", false);
        sendBroadcast(intent);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Broadcasts the outcome under the SYNC_RESULT action, with the boolean in
     * google_fit_sync_result_return_code.
     */
    private void sendResult(boolean success) {
        Intent intent = new Intent("com.pupularapp.abdpminalexercise.service.action.SYNC_RESULT");
        intent.putExtra("google_fit_sync_result_return_code", success);
        sendBroadcast(intent);
    }
}
