/*
 * Main host activity. It installs the toolbar as the action bar by hand through the AppCompat
 * delegate, then wires the navigation controller to the bottom bar, the drawer's navigation view,
 * title updates and back handling. Live TV is the only top-level destination, so up opens the
 * drawer there and navigates up elsewhere. navigateTo is shared by the menus and debounces
 * repeated taps.
 */
package com.melrerix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.melrerix.app.core.BaseActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionBar;
import unnamed.AppCompatDelegateImpl;
import unnamed.DestinationListener;
import unnamed.DrawerCallback;
import unnamed.NavHostController;
import unnamed.NavigationHost;
import unnamed.NavigationListener;
import unnamed.DrawerBackCallback;
import unnamed.SelectionListener;
import unnamed.StartupLoadTask;
import unnamed.ToolbarActionBar;
import unnamed.WindowDecorActionBar;

public class NavHostActivity extends BaseActivity {

    public static final int NONE = 0;

    /**
     * Holds the top-level destination ids and the drawer, and onSupportNavigateUp reads both.
     */
    public StartupLoadTask appBarConfiguration;
    public DrawerLayout drawerLayout;
    public TextView titleView;
    public NavHostController navController;
    public BottomNavigationView bottomNavView;
    public Toast toast;

    public long lastTapTime = 0;
    /**
     * Uptime of the last accepted navigateTo, which rejects another within 350 ms.
     */
    public long lastNavigateTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_host);
        drawerLayout = findViewById(R.id.drawer_layout);
        titleView = findViewById(R.id.title);
        bottomNavView = findViewById(R.id.bottom_navigation);
        NavigationView navView = findViewById(R.id.nav_view);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);

        // Install the toolbar as the support action bar
        AppCompatDelegateImpl delegate = getDelegate();
        // Runs only when delegate.host is an Activity; otherwise the toolbar is not installed.
        if (delegate.host instanceof Activity) {
            // Runs first so that an action bar already supplied by the window decor shows up in
            // delegate.actionBar and can be rejected.
            delegate.initWindowDecorActionBar();
            ActionBar oldBar = delegate.actionBar;
            if (oldBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old menu inflater is dropped along with the old bar.
            delegate.menuInflater = null;
            if (oldBar != null) {
                oldBar.onDestroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarActionBar toolbarBar = new ToolbarActionBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.appCompatWindowCallback);
                delegate.actionBar = toolbarBar;
                // Routes the window's menu callbacks to the new toolbar bar.
                delegate.appCompatWindowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.appCompatWindowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu for the new bar.
            delegate.invalidateOptionsMenu();
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The action bar's title is hidden because titleView shows the title.
            bar.setDisplayShowTitleEnabled(false);
        }
        NavHostFragment navHostFragment = (NavHostFragment) fragments.host.fragmentManager.findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();

        Set<Integer> topLevelIds = Collections.singleton(R.id.liveTvFragment);
        Intrinsics.checkNotNullParameter(topLevelIds, "topLevelDestinationIds");
        Set<Integer> destinationIds = new HashSet<>();
        destinationIds.addAll(topLevelIds);
        // Built from a copy of the top-level ids together with the drawer.
        appBarConfiguration = new StartupLoadTask(destinationIds, drawerLayout, 4, false);

        Intrinsics.checkNotNullParameter(navController, "navController");
        // The first of two destination listeners. The second, added below, holds only this
        // activity.
        navController.addOnDestinationChangedListener(new NavigationListener(this, appBarConfiguration));

        bottomNavView.setOnItemSelectedListener(
                new NavigationHost(this));

        bottomNavView.setOnItemReselectedListener(new SelectionListener(19));

        titleView.setText(R.string.app_name);

        navController.addOnDestinationChangedListener(new DestinationListener(this));

        navView.setNavigationItemSelectedListener(
                new NavigationHost(this));

        // Back presses go through a callback that holds the navigation view.
        getOnBackPressedDispatcher().addCallback(this, new DrawerBackCallback(this, navView));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu item ids are used as destination ids. An unknown, debounced or failed id falls back
        // to the default handling.
        return navigateTo(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    // Opens the drawer on top-level destinations, otherwise navigates up
    @Override
    public final boolean onSupportNavigateUp() {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(appBarConfiguration, "configuration");
        NavDestination current = navController.getCurrentDestination();
        DrawerCallback drawer = (DrawerCallback) appBarConfiguration.drawer;
        boolean handled;
        // The drawer opens only when one is configured and the current destination is top level.
        // Otherwise navController.navigateUp() decides, and super.onSupportNavigateUp() is the last fallback.
        if (drawer != null && current != null && appBarConfiguration.isTopLevel(current)) {
            drawer.open();
            handled = true;
        } else {
            handled = navController.navigateUp();
        }
        return handled || super.onSupportNavigateUp();
    }

    public final boolean navigateTo(int destinationId) {
        NavDestination current = navController.getCurrentDestination();
        // Being on the destination already counts as handled and does not navigate again.
        if (current != null && current.id == destinationId) {
            return true;
        }

        // The search includes nested graphs. An id not found returns false so the caller can fall
        // back.
        if (navController.getGraph().findNode(destinationId, true) == null) {
            return false;
        }

        long now = SystemClock.uptimeMillis();
        // Example: accepted at 1000, a call at 1200 is rejected since 200 < 350. A rejected call
        // leaves lastNavigateTime unchanged.
        if (now - lastNavigateTime < 350) {
            return false;
        }
        lastNavigateTime = now;

        int startId = navController.getGraph().startDestinationId;
        // Launches single top and restores saved state. It pops back to the start destination (not
        // inclusive) and saves the popped state. The -1 values mean no animations.
        NavOptions options = new NavOptions(
                true,
                true,
                startId,
                false,
                true,
                -1, -1, -1,
                -1);

        try {
            navController.navigate(destinationId, null, options);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
