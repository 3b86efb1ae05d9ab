/*
 * The listener holds no state, so the single INSTANCE can be attached to any number of bottom
 * navigation views.
 */
package app.base2;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * One shared instance. Reselecting a tab does nothing.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public static final BottomNavListener INSTANCE = new BottomNavListener();

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}
