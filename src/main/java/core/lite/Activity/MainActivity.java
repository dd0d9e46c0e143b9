/*
 * Hosts the app's main screen: a drawer layout with a left navigation menu and a right panel of
 * recommended collections, a fixed main fragment, and a content container whose fragment
 * showFragment swaps. onCreate wires both drawers and sizes the right one. It then picks the first
 * content fragment from a notification extra, the saved state, or the default collections screen.
 * Drawer item selection, back presses and configuration changes lead into showFragment, the
 * FragmentManager back stack, or a full recreate. The ToolbarCallback methods and public helpers
 * let hosted fragments attach a toolbar, lock drawers, hide the keyboard or share text.
 */
package core.lite.Activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.ui.AboutFragment;
import app.ui.CollectionsFragment;
import app.ui.DrawerNavigationListener;
import app.ui.FileListFragment;
import app.ui.FileViewerFragment;
import app.ui.LocalFileDao;
import app.ui.MainFragment;
import app.ui.MessengerActivity;
import app.ui.RecommendedCollectionFragment;
import app.ui.RotationSafeFragment;
import app.ui.StorageUtils;
import app.ui.ToolbarCallback;
import core.lite.R;

public class MainActivity extends MessengerActivity implements ToolbarCallback {
    /**
     * The intent extra key and the value that, when matched in onCreate, open the file list
     * straight away.
     */
    private String                                               notificationExtraKey;
    private String                                               inProgressState;
    /**
     * Source of the unopened-download count shown in the left drawer; it must exist before the
     * left drawer is configured.
     */
    private LocalFileDao                                         downloadCounter;
    public  DrawerLayout                                         drawerLayout;
    public  NavigationView                                       leftNavigationView;
    public  NavigationView                                       rightNavigationView;
    public MainFragment mainFragment;
    public FloatingActionButton fab;

    public MainActivity() {
        notificationExtraKey = "extra_notification";
        inProgressState = "in_progress";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StorageUtils.resolveStorageLocation();
        // Created before configureNavigationView runs, since the left drawer title reads its
        // count.
        downloadCounter = new LocalFileDao();

        // Load Drawer Layouts
        drawerLayout = findViewById(R.id.drawer_layout);

        // Configure left navigation drawer
        leftNavigationView = findViewById(R.id.left_drawer);
        // The tag is how configureNavigationView tells the two drawers apart, so it has to be set
        // before that call.
        leftNavigationView.setTag("left");
        configureNavigationView(leftNavigationView);

        // Configure right navigation drawer
        rightNavigationView = findViewById(R.id.right_drawer);
        rightNavigationView.setTag("right");
        configureNavigationView(rightNavigationView);
        // The right drawer starts locked closed; setDrawerLocks can unlock it later.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightNavigationView);

        // Configure right nav drawer width
        final float container_percentage = 0.7f;
        int container_width = 0;
        int orientation = this.getResources().getConfiguration().orientation;

        // The width is 70% of the screen width in portrait and of the height in landscape, which
        // is the shorter side either way. A 1080x1920 screen gives round(1080 * 0.7) = 756 px in
        // both orientations.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            container_width = Math.round(this.getResources().getDisplayMetrics().widthPixels * container_percentage);
        else
            container_width = Math.round(this.getResources().getDisplayMetrics().heightPixels * container_percentage);

        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) rightNavigationView.getLayoutParams();
        lp.width = container_width;
        rightNavigationView.setLayoutParams(lp);

        // The main fragment is declared in the layout, so it exists after setContentView; host
        // gives it a reference back to this activity.
        mainFragment = ((MainFragment) this.getFragmentManager().findFragmentById(R.id.main_fragment));
        mainFragment.host = this; //callback
        fab = findViewById(R.id.fab);



        // Manage Notifications
        Bundle bundle = getIntent().getExtras();
        // A launch with extra_notification set to in_progress shows the file list as the root and
        // returns early. This skips both the default screen and the saved-state restore below.
        if (bundle != null) {

            String extra = bundle.getString(notificationExtraKey);
            if (extra != null) {

                if (extra.equals(inProgressState)) {
                    showFragment(FileListFragment.class, null, false, false);
                    return; //stop here
                }
            }
        }

        // If Saved Instance State Doesn't Exist Restore Default Fragment
        if (savedInstanceState == null) {
            // First launch: the collections screen becomes the root with no back stack, and the
            // matching drawer item is checked.
            showFragment(CollectionsFragment.class, null, false, false);
            leftNavigationView.setCheckedItem(R.id.nav_recommended);
        }

        // Else, Restore Last Fragment
        else if (savedInstanceState != null) {
            // Restores by class name: the fragment is found under its simple name, the same tag
            // showFragment uses, and put back in the container. A missing key, an unknown class or
            // any other exception is ignored, leaving the container as it is.
            try {
                Class c = Class.forName(savedInstanceState.getString("bundleLastFragment"));
                Fragment f = getFragmentManager().findFragmentByTag(c.getSimpleName());
                getFragmentManager().beginTransaction().replace(R.id.fragment_container, f, c.getSimpleName()).commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Back first closes any open drawer. Otherwise it pops one back stack entry, and only with an
     * empty stack does it leave through the default handling.
     */
    @Override
    public void onBackPressed() {

        // When The Drawer Is Open
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT) || drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.closeDrawer(Gravity.LEFT);
        }

        // When The Drawer Is Closed
        else {

            // If Back Stack Is Empty Exit
            FragmentManager manager = getFragmentManager();
            if (manager.getBackStackEntryCount() == 0) super.onBackPressed();
                // Else, Pop from Back Stack
            else manager.popBackStack();
        }

    }

    @Override
    public final void attachToolbar(Toolbar toolbar) {
        // Each call makes a new toggle the drawer listener, replacing any earlier one, and
        // syncState draws the icon for the drawer's current open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(toggle);
        setSupportActionBar(toolbar);

        // Toggle the DrawerLayout Navigation
        toggle.syncState();
    }

    @Override
    public final void openNavigationDrawer() {
        // START is the left drawer in left-to-right layouts.
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Check The Current Fragment
        boolean isNotRotationSafe = !(getFragmentManager().findFragmentById(R.id.fragment_container) instanceof RotationSafeFragment);
        boolean isNotFileViewer = !(getFragmentManager().findFragmentById(R.id.fragment_container) instanceof FileViewerFragment);

        // Don't Refresh When In FileViewer Mode
        if (isNotFileViewer && isNotRotationSafe) {
            recreate();
        }

    }

    /**
     * Recommended, and any unknown item, reset to the collections screen as the root. Downloads
     * and about are pushed onto the back stack as fresh instances. The item is then checked, its
     * title shown and both drawers closed.
     */
    public void selectDrawerItem(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_recommended: {
                showFragment(CollectionsFragment.class, null, false, false);
                break;
            }
            case R.id.nav_my_collection: {
                showFragment(FileListFragment.class, null, true, false);
                break;
            }
            case R.id.nav_about: {
                showFragment(AboutFragment.class, null, true, false);
                break;
            }

            default: showFragment(CollectionsFragment.class, null, false, false);
        }

        item.setChecked(true);
        setTitle(item.getTitle());
        drawerLayout.closeDrawers();

    }

    /**
     * Each flag unlocks its drawer when true and locks it closed when false.
     */
    public final void setDrawerLocks(boolean isLeftEnabled, boolean isRightEnabled) {
        drawerLayout.setDrawerLockMode(isLeftEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, leftNavigationView);
        drawerLayout.setDrawerLockMode(isRightEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightNavigationView);
    }

    @Override
    public final void updateFragment() {
        // Refreshes the left drawer after the base update so the downloads title shows the current
        // unopened count.
        super.updateFragment();
        configureNavigationView(leftNavigationView);
    }

    /**
     * Left drawer: sets the downloads title and the item listener. Right drawer: adds a new
     * RecommendedCollectionFragment unless the drawer already holds one restored by a recreate.
     */
    private void configureNavigationView(NavigationView view) {

        // Left drawer navigation view
        if (view.getTag().equals("left")) {

            Menu menu = view.getMenu();

            // With 3 unopened files the title becomes Descargas (3) with the number in bold; with
            // 0 it stays plain Descargas.
            int count = downloadCounter.countUnopened();

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);

                if (item.getItemId() == R.id.nav_my_collection) {

                    if (count > 0) {
                        item.setTitle(Html.fromHtml("Descargas (<b>" + count + "</b>)"));
                    }

                    else item.setTitle("Descargas");
                    // Only that one item is retitled, so the scan stops there.
                    break;
                }

            }

            // The listener is set again on every call, replacing the previous one.
            view.setNavigationItemSelectedListener(new DrawerNavigationListener(this));
        }

        // Right drawer navigation view
        else if (view.getTag().equals("right")) {

            if (getFragmentManager().findFragmentById(R.id.right_drawer) == null) {
                RecommendedCollectionFragment fragment = new RecommendedCollectionFragment();
                getFragmentManager().beginTransaction().add(R.id.right_drawer, fragment).commit();
            }
        }
    }

    /**
     * The tag is the class simple name, so each fragment class has one tag. A tagged fragment is
     * reused only when forceInstantiation is false and no back stack entry is added; otherwise a
     * new instance is built through the no-argument constructor. Stacked calls push an entry named
     * by the tag. Other calls pop every entry first so the new fragment becomes the root. Any
     * exception, such as a failed instantiation, is swallowed and the call goes no further.
     */
    public final void showFragment(Class clazz, Bundle args, boolean isStackOperated, boolean forceInstantiation) {

        try {

            String tag = clazz.getSimpleName();
            FragmentManager manager = getFragmentManager();
            Fragment fragment = (forceInstantiation)? null : manager.findFragmentByTag(tag);

            // Create new instance if none was found or the back stack is used
            if ((fragment == null) || isStackOperated) {
                fragment = (Fragment) clazz.newInstance();
            }

            // Arguments are also set on a reused fragment when given.
            if (args != null) fragment.setArguments(args);

            // Add To Back Stack Only When Requested
            if (isStackOperated) {
                manager.beginTransaction().replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
            } else {
                // Clear the whole back stack before replacing
                for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }
                manager.beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shorthand that always pushes a new instance onto the back stack.
     */
    public final void showFragment(Class clazz, Bundle args) {
        showFragment(clazz, args, true, false);
    }

    /**
     * Sets the window's soft input state to hidden, then dismisses the keyboard through the
     * focused view's window token. Without a focused view, only the mode change applies.
     */
    public final void hideKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Only hide when a view has focus
        View view = this.getCurrentFocus();
        if (view != null) manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Sends the text as plain text through ACTION_SEND and lets the system resolve the receiving
     * app.
     */
    public final void shareText(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
    }
}
