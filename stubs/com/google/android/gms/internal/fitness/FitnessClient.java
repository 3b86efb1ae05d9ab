// Stand-in for the Fitness clients of Google Play services (play-services-fitness, not served): the
// client a GoogleApiClient builds for each Fitness Api. Instead of binding to Google Play services it
// connects to the local stand-in of Google's fitness store, which needs a network connection; the
// account is always signed in.
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public class FitnessClient implements Api.Client {
    private final Context context;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    public FitnessClient(Context context, Looper looper, ClientSettings settings,
                         GoogleApiClient.ConnectionCallbacks callbacks,
                         GoogleApiClient.OnConnectionFailedListener failureListener, Object options) {
        // Settings, failure listener and options are ignored; a failed connection is reported only
        // through the report callback in connect.
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    /** The store that this connection reaches. */
    public FitnessStore getService() {
        if (!connected) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return new FitnessStore(context);
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks report) {
        // Results arrive on the client's looper, as they do from Google Play services.
        handler.post(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                report.onReportServiceBinding(new ConnectionResult(ConnectionResult.NETWORK_ERROR));
                return;
            }
            report.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public void disconnect(String reason) {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        // Always false, even while a posted connect is pending; the public client reports true
        // between connect and onConnected.
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // Once bound, the GoogleApiClient asks for the service; the store is there at once.
        handler.post(() -> {
            // The account accessor and scopes are ignored, so the connection succeeds without any
            // sign-in.
            connected = true;
            callbacks.onConnected(null);
        });
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        signOutCallbacks.onSignOutComplete();
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public int getMinApkVersion() {
        // Zero asks for no minimum Google Play services version; the public client returns the
        // version the library was built against.
        return 0;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public String getEndpointPackageName() {
        return context.getPackageName();
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
