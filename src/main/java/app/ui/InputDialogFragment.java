/*
 * Gives dialog subclasses a shared input field, a query string and the SelectionListener parent
 * they report to. hideKeyboard uses the application's InputMethodManager and does nothing while
 * input is unset. onClick is an empty default.
 */
package app.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Base of the dialogs: holds the text field, the parent told of the choice and the keyboard helpers.
 */
public abstract class InputDialogFragment extends DialogFragment implements View.OnClickListener {
    protected EditText input;
    protected String query;
    protected SelectionListener parent;

    public void setParent(SelectionListener parent) {
        this.parent = parent;
    }

    public void hideKeyboard() {
        if (input != null) {
            InputMethodManager manager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void dismissWithKeyboard() {
        // The keyboard is hidden before dismissing, while the field still has a window token.
        hideKeyboard();
        dismiss();
    }

    @Override
    public void onClick(View v) {
    }
}
