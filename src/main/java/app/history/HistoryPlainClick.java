/*
 * Click handler that calls the owning HistoryAdapter's listener with a fresh new Object() instead
 * of a position, so the receiver gets no row information.
 */
package app.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryPlainClick implements View.OnClickListener {
    public final HistoryAdapter owner;

    public HistoryPlainClick(HistoryAdapter historyAdapter) {
        this.owner = historyAdapter;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.owner;
        Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
        historyAdapter.listener.accept(new Object());
    }
}
