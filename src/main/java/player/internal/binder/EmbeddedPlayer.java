/*
 * Defines the client side of a Binder interface that drives a player object reached through an
 * IBinder, with a Proxy that turns each method into one transaction. Every Proxy method follows
 * the same sequence. It obtains a request and a reply Parcel, writes the interface token and then
 * the arguments in a fixed order, and calls transact with a method-specific code. It then lets
 * readException rethrow any failure the remote side reported, reads the result if there is one,
 * and recycles both Parcels in finally. The listener setters hand local Binder objects to the
 * remote side, so callbacks arrive back in this process through those objects' onTransact.
 */
package player.internal.binder;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * Every method throws RemoteException because each call may cross a process boundary; Stub is
 * abstract, so Proxy is the concrete implementation here.
 */
public interface EmbeddedPlayer extends IInterface {

	/**
	 * Unlike loadVideo, this sends a start offset after the id, and the remote side must read the
	 * string before the int.
	 */
	void cueVideo(String videoId, int startTimeMillis) throws RemoteException;

	void close() throws RemoteException;

	void setAutoplay(boolean autoplay) throws RemoteException;

	void loadVideo(String videoId) throws RemoteException;

	void release() throws RemoteException;

	void setPlaybackEnabled(boolean enabled) throws RemoteException;

	void setFullscreen(boolean fullscreen) throws RemoteException;

	/**
	 * Returns the boolean the remote side writes back; a null bundle is sent as a lone 0 flag with
	 * no payload.
	 */
	boolean restoreState(Bundle bundle) throws RemoteException;

	boolean dispatchKeyUp(int keyCode, KeyEvent keyEvent) throws RemoteException;

	void play() throws RemoteException;

	void reset() throws RemoteException;

	void setStateListener(PlayerStateListener playerStateListener) throws RemoteException;

	void setAdListener(AdListener adListener) throws RemoteException;

	boolean dispatchKeyDown(int keyCode, KeyEvent keyEvent) throws RemoteException;

	void suspend() throws RemoteException;

	void resume() throws RemoteException;

	void next() throws RemoteException;

	void previous() throws RemoteException;

	void sendConfiguration(Configuration configuration) throws RemoteException;

	/**
	 * Can return null when the remote side writes a 0 flag instead of a Bundle.
	 */
	Bundle saveState() throws RemoteException;

	ObjectWrapper getWrapper() throws RemoteException;

	/**
	 * Being abstract, Stub is not instantiated here; Proxy is the class that actually performs the
	 * calls.
	 */
	abstract class Stub extends Binder implements EmbeddedPlayer {
		public static final int INTERFACE_CODE = 0;

		public static final class Proxy implements EmbeddedPlayer {
			/**
			 * The target of every transact; asBinder returns it, so the proxy is passed over
			 * Binder as the same remote object rather than as a new one.
			 */
			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			public final void cueVideo(String videoId, int startTimeMillis) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					// The token must be written first, because the receiving side checks it with
					// enforceInterface before reading any argument.
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					dataParcel.writeString(videoId);
					dataParcel.writeInt(startTimeMillis);
					// Code 2 selects cueVideo on the remote side, so each code in this Proxy must
					// match the numbering used there; flags 0 makes the call synchronous, blocking
					// until the reply is filled.
					this.remote.transact(2, dataParcel, replyParcel, 0);
					// Rethrows an exception that the remote side wrote into the reply; without it,
					// a remote failure would go unnoticed by the caller.
					replyParcel.readException();
				} finally {
					// Parcels come from a shared pool and are returned here even when transact or
					// readException throws.
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void close() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(9, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void setAutoplay(boolean autoplay) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// Booleans travel as ints, so setAutoplay(true) writes 1 and
					// setAutoplay(false) writes 0.
					dataParcel.writeInt(autoplay ? 1 : 0);
					this.remote.transact(1, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void loadVideo(String videoId) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					dataParcel.writeString(videoId);
					// Only the id is sent, under code 23, whereas cueVideo uses code 2 and also
					// sends a start time.
					this.remote.transact(23, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void release() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(8, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void setPlaybackEnabled(boolean enabled) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					dataParcel.writeInt(enabled ? 1 : 0);
					this.remote.transact(19, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void setFullscreen(boolean fullscreen) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					dataParcel.writeInt(fullscreen ? 1 : 0);
					this.remote.transact(37, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final boolean restoreState(Bundle bundle) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// A nullable Parcelable is sent as a 1 flag followed by its contents, or as a
					// lone 0 for null, so the reader knows whether to unparcel.
					if (bundle != null) {
						dataParcel.writeInt(1);
						bundle.writeToParcel(dataParcel, 0);
					} else {
						dataParcel.writeInt(0);
					}
					this.remote.transact(40, dataParcel, replyParcel, 0);
					replyParcel.readException();
					// Any nonzero reply counts as true; for example, a reply of 1 returns true and
					// a reply of 0 returns false.
					return replyParcel.readInt() != 0;
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final boolean dispatchKeyDown(int keyCode, KeyEvent event) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				// Starts as true and is cleared only when the reply int is 0, which matches the
				// readInt() != 0 rule in restoreState.
				boolean z = true;
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// The key code is written before the event flag, so the remote side receives
					// it even when event is null.
					dataParcel.writeInt(keyCode);
					if (event != null) {
						dataParcel.writeInt(1);
						event.writeToParcel(dataParcel, 0);
					} else {
						dataParcel.writeInt(0);
					}
					this.remote.transact(41, dataParcel, replyParcel, 0);
					replyParcel.readException();
					if (replyParcel.readInt() == 0) {
						z = false;
					}
					return z;
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final boolean dispatchKeyUp(int keyCode, KeyEvent event) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				boolean z = true;
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					dataParcel.writeInt(keyCode);
					if (event != null) {
						dataParcel.writeInt(1);
						event.writeToParcel(dataParcel, 0);
					} else {
						dataParcel.writeInt(0);
					}
					// Same layout as dispatchKeyDown; only the code differs, so swapping 41 and 42
					// would swap key-down and key-up handling.
					this.remote.transact(42, dataParcel, replyParcel, 0);
					replyParcel.readException();
					if (replyParcel.readInt() == 0) {
						z = false;
					}
					return z;
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void play() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(36, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void reset() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(35, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void setStateListener(PlayerStateListener listener) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// The cast requires a PlayerStateListener.Stub, a local Binder the remote side
					// calls back into; any other implementation throws ClassCastException, while
					// null passes the cast and is written as a null binder.
					dataParcel.writeStrongBinder((PlayerStateListener.Stub) listener);
					this.remote.transact(28, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void setAdListener(AdListener listener) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// Same requirement as setStateListener: the listener must be an
					// AdListener.Stub, or the cast throws.
					dataParcel.writeStrongBinder((AdListener.Stub) listener);
					this.remote.transact(26, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void suspend() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(34, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void resume() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(38, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void next() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(31, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void previous() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(33, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final Bundle saveState() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(39, dataParcel, replyParcel, 0);
					replyParcel.readException();
					// A 0 flag means no state came back and null is returned; otherwise the Bundle
					// is rebuilt from the bytes that follow the flag.
					Bundle bundle = replyParcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(replyParcel) : null;
					return bundle;
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final void sendConfiguration(Configuration configuration) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					// Uses the same 1-plus-contents or lone-0 convention as restoreState, so a
					// null configuration is still sent.
					if (configuration != null) {
						dataParcel.writeInt(1);
						configuration.writeToParcel(dataParcel, 0);
					} else {
						dataParcel.writeInt(0);
					}
					this.remote.transact(32, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			public final ObjectWrapper getWrapper() throws RemoteException {
				ObjectWrapper objectWrapper = null;
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
					this.remote.transact(43, dataParcel, replyParcel, 0);
					replyParcel.readException();
					// The remote side may send a null binder, in which case null is returned.
					IBinder objectWrapperStub = replyParcel.readStrongBinder();
					int iObjectWrapperStubINTERFACE_CODE = ObjectWrapper.Stub.INTERFACE_CODE;
					if (objectWrapperStub == null) {
						objectWrapper = null;
					} else {
						// If the binder lives in this process, queryLocalInterface yields the
						// local object, which is used directly with no transaction per call;
						// otherwise a Proxy wraps the binder.
						IInterface iInterface = objectWrapperStub.queryLocalInterface("com.google.android.youtube.player.internal.dynamic.IObjectWrapper");
						if (iInterface != null && (iInterface instanceof ObjectWrapper)) {
							objectWrapper = (ObjectWrapper) iInterface;
						} else {
							objectWrapper = new ObjectWrapper.Stub.Proxy(objectWrapperStub);
						}
					}
					return objectWrapper;
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public final IBinder asBinder() {
				// Returns the wrapped remote binder rather than a new one.
				return this.remote;
			}
		}

	}

}
