/*
 * Bottom action bar that inflates its own layout and wires a cancel button and an action text,
 * forwarding both clicks to a FileActionListener. showWithState makes the bar visible and picks
 * the action label from a numeric state. hide makes the bar gone and puts the
 * AdapterChangeListener back to no choice mode. setMenuBottomListener and setAdapter must run
 * before any click or hide, since those paths dereference both fields without null checks.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BottomMenuView extends RelativeLayout implements View.OnClickListener {

    private FileActionListener bottomListener;
    private ViewGroup holdingView;
    /**
     * Last value passed to showWithState; it is public so callers can read which mode the bar is
     * in.
     */
    public int state;
    public TextView actionText;
    private AdapterChangeListener adapter;

    /**
     * Inflates nothing, so actionText stays null; only the AttributeSet constructor builds the
     * layout that showWithState and hide rely on.
     */
    public BottomMenuView(Context context) {
        super(context);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_menu_bottom, this);
        // Lookups and listeners are skipped in the layout editor preview, where there is no
        // listener or adapter to call.
        if (!isInEditMode()) {
            // Cancel
            TextView textView = findViewById(2131624060);
            textView.setOnClickListener(this);
            // Action
            actionText = findViewById(R.id.text_action);
            actionText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Cancel hides the bar and resets the adapter choice mode to none; both buttons end in
        // onAction.
        if (viewId == 2131624060) {
            hide();
            adapter.setChoiceMode(ListView.CHOICE_MODE_NONE);
            adapter.notifyDataSetChanged();
            bottomListener.onAction();
        } else if (viewId == R.id.text_action) {
            bottomListener.onAction();
        }
    }

    public void setMenuBottomListener(FileActionListener menuBottomListener) {
        this.bottomListener = menuBottomListener;
    }

    public void setHoldingView(ViewGroup holdingView) {
        this.holdingView = holdingView;
    }

    /**
     * State 1 labels the action "Borrar", state 2 keeps it hidden, and any other value only leaves
     * it hidden. In every case the action text ends up unclickable and disabled, so the caller
     * must enable it before the action button responds.
     */
    public final void showWithState(int state) {
        // The same light grey is applied to the holding view on show and on hide, so the container
        // colour does not change between the two.
        final int whiteLight = 0xFFF0F0F0;

        // holding view set background color
        if (holdingView != null) {
            holdingView.setBackgroundColor(whiteLight);
        }

        // Make visible the bottom bar
        setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);

        // Set bottom bar options depending of state
        this.state = state;
        switch (this.state) {
            case 1:
                actionText.setText("Borrar");
                break;
            case 2:
                actionText.setVisibility(View.GONE);
                break;
        }

        // Runs after the switch, so even a labelled action starts disabled.
        actionText.setClickable(false);
        actionText.setEnabled(false);
    }

    /**
     * Requires setAdapter first; resets the adapter choice mode to none.
     */
    public final void hide() {
        final int whiteLight = 0xFFF0F0F0;

        // holding view set background color
        if (holdingView != null) {
            holdingView.setBackgroundColor(whiteLight);
        }

        // bottom bar disable
        setVisibility(View.GONE);
        actionText.setSelected(false);
        actionText.setClickable(false);
        actionText.setEnabled(false);

        adapter.setChoiceMode(ListView.CHOICE_MODE_NONE);
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(AdapterChangeListener adapter) {
        this.adapter = adapter;
    }
}
