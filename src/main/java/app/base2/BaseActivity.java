package app.base2;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import weightloss.loseweight.workout.fitness.R;

public abstract class BaseActivity extends BaseActivity2 {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Find toolbar and set it as the action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar skip initViews entirely, so subclasses cannot rely on it being
        // called.
        if (null != toolbar) {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
            getDelegate().setSupportActionBar(toolbar);
            initViews();
        }
    }

    /**
     * Called after toolbar is initialized - initialize your views here
     */
    public abstract void initViews();

    /**
     * A hook that subclasses may override; empty here.
     */
    public void onBackgroundHook() {
    }
}
