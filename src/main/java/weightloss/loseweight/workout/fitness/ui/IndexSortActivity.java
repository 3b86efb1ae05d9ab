package weightloss.loseweight.workout.fitness.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base2.ItemTouchAdapter;
import app.core.SwipeDragCallback;
import app.exercise.model.IndexedLabel;
import app.settings2.AppPrefs;
import app.ui.adapter.IndexSortAdapter;

import weightloss.loseweight.workout.fitness.R;

/**
 * Orders the workout groups of the workout tab (0 full body, 1 abs, 2 butt, 3 thigh): a row is
 * dragged to its place, and the order is saved as "index_sort" ("0,2,1,3,") on leaving, with
 * result 1 so the tab rebuilds.
 */
public class IndexSortActivity extends AppCompatActivity {
    public ArrayList<IndexedLabel> items;

    /**
     * The saved group order, or 0 to 3 when none is saved.
     */
    public static ArrayList<IndexedLabel> loadSortItems(Context context) {
        ArrayList<IndexedLabel> items = new ArrayList<>();
        // Parts that are empty or not all digits are skipped; a saved empty string gives an empty
        // list, not the default.
        for (String part : AppPrefs.getStringValue(context, "index_sort", "0,1,2,3,").split(",")) {
            if (!TextUtils.isEmpty(part) && TextUtils.isDigitsOnly(part)) {
                items.add(new IndexedLabel(Integer.parseInt(part)));
            }
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_sort);
        items = loadSortItems(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        IndexSortAdapter adapter = new IndexSortAdapter(this, items);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SwipeDragCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new ItemTouchAdapter(this, recyclerView, touchHelper));
    }

    @Override
    public void finish() {
        StringBuilder order = new StringBuilder();
        for (IndexedLabel item : items) {
            // Each value is followed by a comma, the format loadSortItems reads back: 0, 2, 1, 3
            // gives "0,2,1,3,".
            order.append(item.value).append(",");
        }
        // Saved on every finish, back included, so a drag needs no separate save.
        AppPrefs.saveString(this, "index_sort", order.toString());
        // Set before super.finish, which sends the result to the caller.
        setResult(1);
        super.finish();
    }
}
