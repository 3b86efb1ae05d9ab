package app.history;

import android.view.View;

import g.v.c.j_2;

/**
 * Sends a plain click to the adapter's listener with a new placeholder object.
 */
public final class HistoryPlainClick implements View.OnClickListener {
    public final HistoryAdapter owner;

    public HistoryPlainClick(HistoryAdapter historyAdapter) {
        this.owner = historyAdapter;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.owner;
        j_2.f(historyAdapter, "this$0");
        historyAdapter.listener.onPlainClick(new Object());
    }
}
