/*
 * Click handler bound to one history row. It reports the position captured when it was created to
 * the owning HistoryAdapter's listener through accept.
 */
package app.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClick implements View.OnClickListener {
    public final int position;
    public final HistoryAdapter owner;

    public HistoryItemClick(HistoryAdapter historyAdapter, int position) {
        this.owner = historyAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
        historyAdapter.listener.accept(i);
    }
}
