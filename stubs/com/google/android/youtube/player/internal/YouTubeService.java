// Stand-in for the YouTube app's player service, a host program that is not here. It answers the
// service's getService call with its player binder. The player loads the given video id and reports
// its states to the listener binder (loading, loaded, started; an error for a missing id), shows them
// in the fragment's view, and lets the listener go on release.
package com.google.android.youtube.player.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.TextView;

public class YouTubeService extends Binder {

    public TextView view;
    public String state = "";
    public IBinder listener;

    public final Binder player = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 8 && code != 23 && code != 28) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.youtube.player.internal.IEmbeddedPlayer");
            if (code == 28) {
                listener = data.readStrongBinder();
            } else if (code == 8) {
                listener = null;
                show("released");
            } else {
                String videoId = data.readString();
                show("loading " + videoId);
                report(1, null);
                if (TextUtils.isEmpty(videoId)) {
                    report(6, "NOT_PLAYABLE");
                } else {
                    report(2, videoId);
                    report(4, null);
                    show("playing " + videoId);
                }
            }
            reply.writeNoException();
            return true;
        }
    };

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.youtube.player.internal.IYouTubeService");
        reply.writeNoException();
        reply.writeStrongBinder(player);
        return true;
    }

    public void report(int code, String value) throws RemoteException {
        if (listener == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
            if (value != null) {
                data.writeString(value);
            }
            listener.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void show(String state) {
        this.state = state;
        if (view != null) {
            view.setText(state);
        }
    }
}
