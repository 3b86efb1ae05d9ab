/*
 * Receiving side of a Binder callback interface: the remote side calls transactions 1 to 6 on this
 * object, and onTransact checks the token, decodes any argument and forwards the event to the
 * listener held by StateListenerImpl. The constructor registers the object under its descriptor,
 * so queryLocalInterface in the same process returns it directly. Each handled code writes an
 * empty success reply, and other codes fall through to Binder's default handling.
 */
package player.internal.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayer;

import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;

public interface PlayerStateListener extends IInterface {

	/**
	 * onTransact casts this to StateListenerImpl and its listener field to
	 * ExerciseInfoActivity.PlayerInitListener, so a subclass must satisfy both casts or the first
	 * callback fails with ClassCastException.
	 */
	abstract class Stub extends Binder implements PlayerStateListener {
		public Stub() {
			this.attachInterface(this, "com.google.android.youtube.player.internal.IPlayerStateChangeListener");
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers the framework's descriptor query with the same string the constructor
				// attaches.
				case INTERFACE_TRANSACTION:
					reply.writeString("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					return true;
				case 1:
					// Throws SecurityException if the caller wrote a different interface token,
					// before anything else is read.
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					((ExerciseInfoActivity.PlayerInitListener) ((StateListenerImpl) this).listener).onLoading();
					reply.writeNoException();
					return true;
				case 2:
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					((ExerciseInfoActivity.PlayerInitListener) ((StateListenerImpl) this).listener).onLoaded(data.readString());
					reply.writeNoException();
					return true;
				case 3:
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					((ExerciseInfoActivity.PlayerInitListener) ((StateListenerImpl) this).listener).onAdStarted();
					reply.writeNoException();
					return true;
				case 4:
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					((ExerciseInfoActivity.PlayerInitListener) ((StateListenerImpl) this).listener).onVideoStarted();
					reply.writeNoException();
					return true;
				case 5:
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					((ExerciseInfoActivity.PlayerInitListener) ((StateListenerImpl) this).listener).onVideoEnded();
					reply.writeNoException();
					return true;
				case 6:
					data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
					String reason = data.readString();

					StateListenerImpl stateListener = (StateListenerImpl) this;
					YouTubePlayer.ErrorReason errorReason = YouTubePlayer.ErrorReason.UNKNOWN;

					// An unknown or missing reason is reported as UNKNOWN
					try {
						// valueOf needs the exact constant name, case included, so a lowercase
						// reason also ends up as UNKNOWN.
						errorReason = YouTubePlayer.ErrorReason.valueOf(reason);
					} catch (IllegalArgumentException | NullPointerException ignored) {
					}

					((ExerciseInfoActivity.PlayerInitListener) stateListener.listener).onError(errorReason);
					reply.writeNoException();
					return true;
				default:
					// Binder's handler returns false for codes it does not recognise, telling the
					// caller the transaction failed.
					return super.onTransact(code, data, reply, flags);
			}
		}
	}

}
