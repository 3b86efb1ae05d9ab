/*
 * Client side of a two-method Binder interface: Proxy writes the interface token, sends the
 * transaction, and rethrows any remote exception before reading a result. getService returns a raw
 * IBinder that the caller must wrap before making typed calls, and setEnabled sends its boolean as
 * a 1 or 0 int.
 */
package player.internal.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {

	IBinder getService() throws RemoteException;

	void setEnabled(boolean enabled) throws RemoteException;

	abstract class Stub extends Binder implements ServiceInterface {
		public static final int INTERFACE_CODE = 0;

		public static final class Proxy implements ServiceInterface {
			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder getService() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
					// Codes 1 and 3 must match the remote side's numbering; this proxy never sends
					// code 2.
					this.remote.transact(1, dataParcel, replyParcel, 0);
					replyParcel.readException();
					// Returns null if the remote side wrote a null binder.
					return replyParcel.readStrongBinder();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public final void setEnabled(boolean enabled) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
					dataParcel.writeInt(enabled ? 1 : 0);
					this.remote.transact(3, dataParcel, replyParcel, 0);
					replyParcel.readException();
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public final IBinder asBinder() {
				// Returns the remote binder itself, so passing this proxy over Binder refers to
				// the same service.
				return this.remote;
			}
		}
	}
}
