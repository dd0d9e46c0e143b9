/*
 * Holds the toolbar and search bar shared by the main activity's screens, and switches between a
 * titled toolbar and a search input. Other screens call reset() to put the bar in a known state,
 * then set a title, color or menu resource; onCreateOptionsMenu inflates that resource, and
 * unhandled items go to optionsHandler. setSearchMode and closeSearch show or hide the search
 * container. Submitting a query either opens a SearchFragment or reruns the one on screen, and the
 * filter button opens a FilterDialog bound to that fragment's filter. host and activity must be
 * set before these calls, and reset() must run before anything that uses toolbar.
 */
package app.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.lite.R;
import core.lite.Activity.MainActivity;
import core.lite.Model.FilterModel;

/**
 * Fragmento con las barras de herramientas y la búsqueda de la actividad principal.
 */
public class MainFragment extends Fragment implements View.OnClickListener,
                                                       TextView.OnEditorActionListener {

    public static int MODE_CLOSED = 0;
    public static int MODE_OPEN = 1;
    public static int mode, selectedIndex;

    /**
     * host is set from outside and used for back navigation, the navigation drawer and attaching
     * the toolbar, so it must be assigned before reset() or the home actions.
     */
    public MainActivity host;
    /**
     * Zero means no menu; onCreateOptionsMenu then leaves the menu empty.
     */
    public int menuResId;
    /**
     * The active toolbar is null until reset() points it at searchToolbar; setSearchMode,
     * closeSearch, resetToolbar and setBarColor all use it.
     */
    Toolbar toolbar;
    Toolbar mainToolbar;
    // Toolbar para las pestañas de búsqueda.
    Toolbar searchToolbar;
    // Container for applied search filter models.
    LinearLayout chipContainer;
    /**
     * Receives options items not handled here, and may be null.
     */
    FileListFragment optionsHandler;

    AppBarLayout appBar;
    TextView titleText;
    EditText searchInput;
    private ImageButton clearButton;
    private ImageButton filterButton;
    private View searchContainer;
    /**
     * Assigned in onActivityCreated; the keyboard, color and search calls need it.
     */
    private MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permite a los fragmentos unirse al menú de opciones principales de la actividad.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Infla la vista de las barras de herramientas.
        View rootView = inflater.inflate(R.layout.fragment_app_constant, container, false);
        // The fragment instance survives configuration changes, so fields set by other screens
        // persist while the views are inflated again.
        setRetainInstance(true);
        // Obtiene una referencia a la barra de herramientas.
        mainToolbar = rootView.findViewById(R.id.main_toolbar);
        searchToolbar = rootView.findViewById(R.id.search_toolbar);

        appBar = rootView.findViewById(R.id.app_bar);
        titleText = rootView.findViewById(R.id.titlePath);
        rootView.findViewById(R.id.action_home).setOnClickListener(this);

        clearButton = rootView.findViewById(R.id.action_clear);
        filterButton = rootView.findViewById(R.id.action_filters);
        searchContainer = rootView.findViewById(R.id.search_container);
        searchInput = rootView.findViewById(R.id.search_box);
        chipContainer = rootView.findViewById(R.id.chip_panel);

        filterButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        MessengerActivity activity = (MessengerActivity) getActivity();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_container);

        switch (v.getId()) {
            case R.id.action_home:
                // On a search results screen, home acts as back; elsewhere it only closes the
                // search bar.
                if (fragment instanceof SearchFragment) {
                    host.onBackPressed();
                } else {
                    closeSearch();
                }
                break;

            case R.id.action_clear:
                searchInput.setText("");
                // Clearing keeps the search input open with the keyboard up, but hides the filter
                // button.
                setSearchMode(false, true);
                // Elimina los filtros aplicados.
                if (fragment instanceof SearchFragment) {
                    SearchFragment sf = (SearchFragment) fragment;
                    sf.filter = new FilterModel(1);
                }
                break;

            case R.id.action_filters:
                // The dialog receives the current filter as its "dialogData" argument and reports
                // back to the SearchFragment set as its listener.
                SearchFragment sf = (SearchFragment) fragment;
                Bundle args = new Bundle();
                args.putParcelable("dialogData", sf.filter);
                FilterDialog fd = new FilterDialog();
                fd.setArguments(args);
                fd.listener = sf;
                fd.show(sf.getFragmentManager(), "dialog_filters");
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means only this fragment's resource decides which items are shown.
        menu.clear();
        if (menuResId != 0) {
            inflater.inflate(menuResId, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                host.openNavigationDrawer();
                return true;

            case R.id.action_search:
                // Opens the search input with the filter button hidden and the keyboard shown.
                setSearchMode(false, true);
                return true;
            default:
                // Items go to optionsHandler first, but the returned result still comes from the
                // superclass.
                if (optionsHandler != null) {
                    optionsHandler.onMenuItemClick(item);
                }
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.search_box:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchInput.getText().toString();
                    // A blank or whitespace-only query shows an error and returns false, so the
                    // action is not consumed.
                    if (query.trim().isEmpty()) {
                        searchInput.setError("Por favor, introduce la frase de búsqueda exacta");
                        return false;
                    }
                    searchInput.setError(null);
                    // Si ya se muestra la búsqueda, se relanza con la nueva consulta.
                    Fragment parent = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
                    // With no search on screen, a new SearchFragment gets the query in its
                    // arguments; otherwise the existing one is reused, its query replaced and its
                    // loader rerun with its current filter.
                    if (parent instanceof SearchFragment == false) {
                        Bundle args = new Bundle();
                        args.putString("query", query);
                        activity.showFragment(SearchFragment.class, args);
                    } else {
                        SearchFragment fragment = (SearchFragment) parent;
                        fragment.query = query;
                        fragment.loader.searchFiles(fragment.query, fragment.filter, 1, true);
                    }
                    // Filter mode shows the filter button. setSearchMode asks for the keyboard,
                    // and hideKeyboard runs after it, so the keyboard ends up hidden.
                    setSearchMode(true, true);
                    activity.hideKeyboard();
                    return true;
                }
                break;
        }
        return false;
    }

    public final void reset() {
        // searchToolbar always becomes the active toolbar here, and mainToolbar is hidden.
        searchToolbar.setVisibility(View.VISIBLE);
        mainToolbar.setVisibility(View.GONE);
        toolbar = searchToolbar;
        resetToolbar();
        host.attachToolbar(toolbar);
    }

    public final void setSearchMode(boolean isFilterMode, boolean ime) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // toolbar must already be set by reset.
        toolbar.setVisibility(View.GONE);
        if (isFilterMode == false) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            filterButton.setVisibility(View.GONE);
        } else {
            params.addRule(RelativeLayout.LEFT_OF, R.id.action_filters);
            filterButton.setVisibility(View.VISIBLE);
        }
        searchContainer.setVisibility(View.VISIBLE);
        if (ime) {
            // Focus is requested before showSoftInput so the keyboard targets the search box.
            searchInput.requestFocus();
            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchInput, 0);
        }
    }

    private void closeSearch() {
        toolbar.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
        searchContainer.setVisibility(View.GONE);
        activity.hideKeyboard();
        // Clearing the text and the error leaves the input empty for the next setSearchMode.
        searchInput.setText("");
        searchInput.setError(null);
    }

    /**
     * colorRes is a color resource id, resolved here to a color value.
     */
    public final void setBarColor(int colorRes) {
        // For example, setBarColor(R.color.red_500) resolves the resource to a color int and
        // paints the app bar, toolbar and title with it.
        int color = ContextCompat.getColor(activity.getBaseContext(), colorRes);
        appBar.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);
        titleText.setBackgroundColor(color);
    }
    final void resetToolbar() {
        toolbar.setTitle("");
        titleText.setVisibility(View.VISIBLE);
        String title = "";
        titleText.setText(title.trim());
        // The app bar and title become transparent while the toolbar gets red_500; setBarColor
        // later paints all three with one color.
        appBar.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), android.R.color.transparent));
        titleText.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), android.R.color.transparent));
        toolbar.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.red_500));

        // The title view ends up hidden and empty, so a later caller must show it again.
        titleText.setVisibility(View.GONE);
        activity.hideKeyboard();
        // Filter chips from a previous search are removed.
        chipContainer.removeAllViews();
        appBar.setVisibility(View.VISIBLE);
        closeSearch();

        // With menuResId at 0, the next onCreateOptionsMenu leaves the menu empty until a screen
        // sets a new resource.
        menuResId = 0;
    }
}
