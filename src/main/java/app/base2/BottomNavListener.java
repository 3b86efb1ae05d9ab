package app.base2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * One shared instance. This class declares no members of its own.
 */
public final class BottomNavListener implements BottomNavigationView.a {
    public static final BottomNavListener INSTANCE = new BottomNavListener();
}
