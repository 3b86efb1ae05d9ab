/*
 * Sends Google Analytics exception and event hits through a lazily created shared instance, whose
 * getTracker builds the analytics tracker from trackingId on first use and then caches it.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.gtm.zzfu;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class Tracker {
	public String trackingId;

	/**
	 * Sends through the shared instance; if its trackingId is empty, getTracker returns null, the
	 * send throws, and the catch below prints the stack trace, so no hit goes out.
	 */
	public void sendException(Context context, String additional, Throwable exception, boolean fatal) {
		Tracker t = getInstance();
		if (null != t) {
			try {
				HitBuilders.HitBuilder<?> builder = new HitBuilders.ExceptionBuilder();
				// For additional "sync" and message "timeout" the description is "sync:timeout".
				String desc = additional + ":" + exception.getMessage();
				builder.set("&exd", desc);
				builder.set("&exf", zzfu.zzc(fatal));
				t.getTracker(context).send(builder.build());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error error) {
				error.printStackTrace();
			}
		}
	}

	public void sendEvent(Context context, String category, String action, String label, Long value) {
		Tracker t = getInstance();
		if (null != t) {
			try {
				HitBuilders.HitBuilder<?> builder = new HitBuilders.EventBuilder();
				builder.set("&ec", category);
				builder.set("&ea", action);
				builder.set("&el", label);
				t.getTracker(context).send(builder.build());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error error) {
				error.printStackTrace();
			}
		}
	}

	public static Tracker instance;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static Tracker getInstance() {
		if (null == instance) {
			instance = new Tracker();
		}
		return instance;
	}

	public com.google.android.gms.analytics.Tracker tracker;

	public final com.google.android.gms.analytics.Tracker getTracker(Context context) {
		if (TextUtils.isEmpty(trackingId)) {
			return null;
		}
		// Created once, so a later change to trackingId does not replace the cached tracker.
		if (null == tracker) {
			tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker(trackingId);
		}
		return tracker;
	}
}
