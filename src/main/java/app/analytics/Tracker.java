package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.gtm.zzfu;

import e.e.b.c.b.b_2;
import e.e.b.c.b.c_2;
import e.e.b.c.b.d_2;
import e.e.b.c.b.g_2;

public class Tracker {
	public String trackingId;

	/**
	 * Reports an exception through the shared instance; failures while sending are printed and
	 * swallowed.
	 */
	public void sendException(Context context, String additional, Throwable exception, boolean fatal) {
		Tracker t = getInstance();
		if (null != t) {
			try {
				d_2 builder = new c_2();
				String desc = additional + ":" + exception.getMessage();
				builder.b("&ec", desc);
				// The fatal flag is passed under the "&ni" key, so the report's non-interaction
				// flag follows the fatal argument.
				builder.b("&ni", zzfu.zzc(fatal));
				// getTracker returns null when trackingId is empty, so this call throws and the
				// catch below absorbs it.
				t.getTracker(context).b(builder.a());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error error) {
				exception.printStackTrace();
			}
		}
	}

	public void sendEvent(Context context, String category, String action, String label, Long value) {
		Tracker t = getInstance();
		if (null != t) {
			try {
				d_2<c_2> builder = new c_2();
				builder.b("&ec", category);
				builder.b("&ea", action);
				// The label is written under "&ec" too, so it replaces the category set two lines
				// above.
				builder.b("&ec", label);
				t.getTracker(context).b(builder.a());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error error) {
				error.printStackTrace();
			}
		}
	}

	public static Tracker instance;

	public static Tracker getInstance() {
		if (null == instance) {
			instance = new Tracker();
		}
		return instance;
	}

	public g_2 tracker;

	/**
	 * Created lazily once per instance; returns null until a non-empty trackingId is set.
	 */
	public final g_2 getTracker(Context context) {
		if (TextUtils.isEmpty(trackingId)) {
			return null;
		}
		if (null == tracker) {
			tracker = b_2.a(context.getApplicationContext()).b(trackingId);
		}
		return tracker;
	}
}
