/*
 * Wraps the inflated donate-screen layout and looks up its back button, search input, two text
 * fields and purchase button once in the constructor, so callers read fields instead of repeating
 * findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import weightloss.loseweight.workout.fitness.R;

/**
 * The views of the donate screen's layout (activity_donate), looked up once.
 */
public class LayoutBinding {
    public final View root;
    public final View btnBack;
    public final EditText searchInput;
    public final TextView etBTC;
    public final TextView etETH;
    public final View btnPurchase;

    /**
     * A field is null when root's tree lacks that id; nothing checks this.
     */
    public LayoutBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        searchInput = root.findViewById(R.id.search_input);
        etBTC = root.findViewById(R.id.etBTC);
        etETH = root.findViewById(R.id.etETH);
        btnPurchase = root.findViewById(R.id.btn_purchase);
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root element's layout params are not tied to any container.
        return new LayoutBinding(inflater.inflate(R.layout.activity_donate, null));
    }
}
