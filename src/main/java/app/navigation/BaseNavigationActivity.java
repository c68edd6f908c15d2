/*
 * Base activity that wires a navigation drawer and toolbar into each subclass screen and sends
 * drawer choices to other activities. setContentView looks up the NavigationView and DrawerLayout
 * once the layout is inflated, so the drawer steps in configureToolbar take effect only after it.
 * onStart stores the subclass's getSelectedMenuId in the shared MenuPreferences singleton.
 * onResume rebuilds the menu and header from the session's login state and checks that stored
 * item. A drawer selection updates the stored id and then launches the target through
 * navigateToScreen after a delay on the handler.
 */
package app.navigation;

import app.device.DeviceHelper;
import app.menu.MenuPreferences;
import app.textutil.KeyboardHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.features.about.AboutActivity;
import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity;
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity;
import com.oblera.hasznaltauto.features.notification.view.NotificationActivity;
import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;
import com.oblera.hasznaltauto.features.settings.SettingsActivity;
import com.oblera.hasznaltauto.features.smspriority.view.PriorityActivity;
import com.oblera.hasznaltauto.features.trader.list.view.TradersListActivity;

public abstract class BaseNavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Bound to the looper of the thread that constructs the activity; used only to post the 150 ms
     * delayed navigation.
     */
    private final Handler handler = new Handler();
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private TextView headerTitle;
    private ImageView headerAvatar;
    private View headerView;

    /**
     * Id of the drawer item this screen stands for. It is stored as the selection on every start,
     * so the drawer highlights it and choosing it again does nothing.
     */
    public abstract int getSelectedMenuId();

    /**
     * Builds an ACTION_SENDTO mailto intent to the feedback_email resource and wraps it in a
     * chooser with no title. With SDK_INT 33 the subject reads "<app_name> - Android 33 (1.17.0)".
     */
    private Intent createEmailIntent() {
        Intent result = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",
                getString(R.string.feedback_email),
                null
        ));
        result.putExtra(Intent.EXTRA_SUBJECT, String.format("%s - Android %s (%s)",
                getString(R.string.app_name),
                Build.VERSION.SDK_INT,
                "1.17.0"));
        return Intent.createChooser(result, null);
    }

    private void navigateToMenuItem(MenuItem menuItem) {
        int id = menuItem.getItemId();
        navigateToScreen(id);
    }

    /**
     * A logged-in user goes to the profile screen unless it is already the selected item. In that
     * case, and for any logged-out user, the login screen opens instead.
     */
    private void onHeaderClick(boolean loggedIn, View view) {
        if (loggedIn && R.id.nav_whats_in_a_menu != MenuPreferences.getInstance().getSelectedItemId()) {
            navigateToScreen(R.id.nav_whats_in_a_menu);
        } else {
            navigateToScreen(R.id.id_nav_drawer_menu_login);
        }
        drawerLayout.closeDrawers();
    }

    /**
     * The click listener is rebound on every call so it captures the current login state. The
     * title and avatar views are looked up once and then reused.
     */
    private void updateHeader(boolean loggedIn) {
        if (headerView == null) {
            return;
        }
        headerView.setOnClickListener(view -> BaseNavigationActivity.this.onHeaderClick(loggedIn, view));
        if (headerTitle == null || headerAvatar == null) {
            headerTitle = headerView.findViewById(R.id.id_drawer_header_menu_title);
            headerAvatar = headerView.findViewById(R.id.id_drawer_header_menu_avatar);
        }
        if (loggedIn) {
            // A display name equal to the placeholder text is skipped, leaving the title as it
            // was.
            if (!getString(R.string.drawer_header_placeholder_title).equals(session.getDisplayName())) {
                headerTitle.setText(session.getDisplayName());
            }
        } else {
            headerTitle.setText(R.string.drawer_header_menu_title_default);
        }
    }


    /**
     * isRoot is the navDrawerSet flag from configureToolbar. When it is false and a drawer exists,
     * the navigation icon opens the drawer; otherwise the icon acts as back.
     */
    private void onNavigationClick(boolean isRoot, View view) {
        if (!isRoot && drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            onBackPressed();
        }
    }

    /**
     * Clearing and re-inflating resets every item's visibility, so only the one of login and
     * logout that fits the current session ends up hidden.
     */
    private void refreshMenu() {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.drawer_menu);
        if (session.isLoggedIn()) {
            navigationView.getMenu().findItem(R.id.id_nav_drawer_menu_login).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.id_nav_drawer_menu_logout).setVisible(false);
        }
        updateHeader(session.isLoggedIn());
        // Checks the item stored by onStart or by the last drawer selection.
        navigationView.setCheckedItem(MenuPreferences.getInstance().getSelectedItemId());
    }

    /**
     * Maps a drawer menu id to its destination, and ids with no branch are ignored. Subclasses and
     * the header click both route through here.
     */
    protected void navigateToScreen(int id) {
        if (id == R.id.id_nav_drawer_menu_search) {
            startActivity(SearchActivity.Companion.createIntent(this, false));
        } else if (id == R.id.id_nav_drawer_menu_prio) {
            startActivity(new Intent(this, PriorityActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_fav) {
            startActivity(new Intent(this, FavouriteListActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_ad_insert) {
            // Marks in DeviceHelper that the ad-insert flow was started before it is launched.
            DeviceHelper.INSTANCE.setCalvoViaStarted( true);
            startActivity(new Intent(this, CalvoViaActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_search_agent) {
            startActivity(new Intent(this, TradersListActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_browse_ads) {
            startActivity(new Intent(this, TradersListActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_my_ads) {
            // My ads opens as the root of a new task, clearing the existing back stack.
            Intent intent = new Intent(this, MyAdsActivity.class);
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (id == R.id.nav_whats_in_a_menu) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_saved_search) {
            startActivity(new Intent(this, SavedSearchListActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_logout) {
            logout();
        } else if (id == R.id.id_nav_drawer_menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.id_nav_drawer_menu_feedback) {
            startActivity(createEmailIntent());
        } else if (id == R.id.id_nav_drawer_menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    /**
     * Does nothing if the current layout has no NavigationView. It creates the toggle bound to the
     * inherited toolbar, which configureToolbar later installs as the drawer listener.
     */
    private void setupDrawer() {
        if (navigationView == null) {
            navigationView = findViewById(R.id.id_navigation_view);
        }
        if (navigationView == null) {
            return;
        }

        headerView = navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard whenever the drawer finishes opening.
                hideKeyboard(drawerLayout.getWindowToken());
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
        });
    }

    /**
     * The Up arrow shows only when navDrawerSet and enableNavDrawer are both true. The drawer
     * toggle is installed only when navDrawerSet is false and enableNavDrawer is true. Each null
     * check returns early, skipping the later steps, so for example (false, false, true) gives no
     * Up arrow, an installed toggle, an unlocked drawer and a nav click that opens it.
     */
    public void configureToolbar(boolean navDrawerSet, boolean locked, boolean enableNavDrawer) {
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(navDrawerSet && enableNavDrawer);
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationOnClickListener(view -> BaseNavigationActivity.this.onNavigationClick(navDrawerSet, view));
        if (drawerLayout == null) {
            return;
        }
        if (!navDrawerSet && enableNavDrawer) {
            drawerLayout.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
        // Locked closed keeps the drawer shut and blocks swipe opening.
        if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Always consumes the event and closes the drawer. It navigates only when the item differs
     * from the stored selection, but feedback fires every time; the stored id is updated first and
     * the launch is posted 150 ms later.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        drawerLayout.closeDrawers();
        if (menuItem.getItemId() != MenuPreferences.getInstance().getSelectedItemId() || menuItem.getItemId() == R.id.id_nav_drawer_menu_feedback) {
            MenuPreferences.getInstance().setSelectedItemId(menuItem.getItemId());
            handler.postDelayed(() -> navigateToMenuItem(menuItem), 150);
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app;
    }

    /**
     * The first back press closes an open drawer. Only when the drawer is closed is the keyboard
     * hidden and the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            KeyboardHelper.hideKeyboard(this, getWindow().getDecorView().getWindowToken());
            super.onBackPressed();
        }
    }

    /**
     * Syncs the toggle icon with the drawer state after any restore; skipped when setupDrawer
     * found no navigation view.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * The menu is rebuilt on each resume so login or logout done in other screens shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshMenu();
    }

    /**
     * Runs before onResume, so the following refreshMenu checks this screen's item.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MenuPreferences.getInstance().setSelectedItemId(getSelectedMenuId());
    }

    /**
     * Drawer views are looked up only after the layout is set, because findViewById needs the
     * inflated content.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setupDrawer();
    }
}
