/*
 * Calls reset on the given BmiFragment each time the view is clicked.
 */
package app.base;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final BmiFragment owner;

    public OwnerClickListener(BmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BmiFragment owner = this.owner;
        owner.reset();
    }
}
