/*
 * Puts a loaded native ad view into the report fragment's ad container after clearing any earlier
 * view. Failure and destroy events are ignored.
 */
package app.base

import ad.mediation.listener.ViewShownListener
import android.content.Context
import android.view.View
import app.request.Keyword

class AdViewCallback(private val fragment: ReportFragment2) : ViewShownListener {
    override fun onViewShown(context: Context, view: View) {
        fragment.getNativeAdLayout()?.removeAllViews()
        fragment.getNativeAdLayout()?.addView(view)
    }

    override fun onFailure(context: Context, adData: Keyword) {
    }

    override fun onDestroy(context: Context) {

    }
}
