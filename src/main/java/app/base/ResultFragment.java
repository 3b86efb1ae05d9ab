/*
 * Fragment that inflates the fragment_result_end layout and keeps its root view. The other
 * lifecycle overrides only call through to the base class.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import weightloss.loseweight.workout.fitness.R;

public class ResultFragment extends BaseAdFragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the fragment system to add the view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_result_end, container, false);
        return rootView;
    }

    @Override
    public String getLogTag() {
        return "FragmentResultWithLib";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so rootView is set here only if this instance already
        // built its view earlier; otherwise the block is skipped.
        if (rootView != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.result_ll);
            NestedScrollView scrollView = rootView.findViewById(R.id.result_view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
