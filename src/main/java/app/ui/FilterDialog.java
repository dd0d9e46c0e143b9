/*
 * Lets the user edit a FilterModel, passed as the "dialogData" argument, by picking one file type,
 * an optional extension and optional minimum and maximum sizes in MB. onCreate fixes the list of
 * offered types, and onCreateView inflates one radio row per type and preloads the current values.
 * Each radio button sits in its own inflated row, so selectType keeps one checked by hand. Touch
 * and focus on the extension field also move the selection. Apply validates the fields, writes
 * them into the FilterModel and reports it to the listener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import core.lite.Model.FilterModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class FilterDialog extends InputDialogFragment implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener {
    private FilterModel filter;
    private EditText extensionInput;
    private EditText minSizeInput;
    private EditText maxSizeInput;
    /**
     * Holds only the buttons of the current view, each tagged with its FileType, and is rebuilt on
     * every onCreateView.
     */
    private ArrayList<RadioButton> typeButtons = new ArrayList<>();
    /**
     * The types offered in this dialog, in enum order minus any skipped in onCreate.
     */
    private ArrayList<FileType> fileTypes = new ArrayList<>();
    private Pattern extensionPattern = Pattern.compile("");

    /**
     * Receives the edited filter when apply succeeds. If it is null, apply only dismisses.
     */
    public FilterListener listener;

    @Override
    public final void onCreate(android.os.Bundle state) {

        super.onCreate(state);
        // Apply writes its changes into this object before the listener is called.
        filter = this.getArguments().getParcelable("dialogData");

        for (FileType fileType : FileType.values()) {
            // When sortMode is 1, the in-progress type is not offered.
            if (filter.sortMode == 1 && fileType == FileType.TYPE_IN_PROGRESS) {
                continue;
            }
            fileTypes.add(fileType);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter, container, false);

        android.app.Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        // Retaining the instance keeps the filter, fileTypes and the other fields across
        // configuration changes.
        setRetainInstance(true);

        LinearLayout filterView = view.findViewById(R.id.filterView);
        // A retained dialog gets a new view after a rotation, and only that view's buttons count
        typeButtons.clear();

        for (FileType fileType : fileTypes) {
            // Each type gets its own row from view_filter, with a radio button and an extension
            // field that is made visible only for TYPE_EXTENSION.
            View typeView = inflater.inflate(R.layout.view_filter, container, false);

            RadioButton button = typeView.findViewById(R.id.radio);
            button.setTag(fileType);
            button.setText(App.getInstance().getBaseContext().getResources().getString(fileType.labelRes));
            button.setOnClickListener(this);

            if (fileType == FileType.TYPE_EXTENSION) {
                // Later code uses extensionInput without a check, so TYPE_EXTENSION must be among
                // fileTypes.
                extensionInput = typeView.findViewById(R.id.extensionInput);
                ViewGroup.LayoutParams layoutParams;
                extensionInput.setVisibility(View.VISIBLE);
                extensionInput.setOnFocusChangeListener(this);
                extensionInput.setOnTouchListener(this);
                layoutParams = button.getLayoutParams();
                // The extension row's button is narrowed to wrap its text.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                button.setLayoutParams(layoutParams);
            }
            typeButtons.add(button);
            filterView.addView(typeView);
        }

        Button btnCancel = view.findViewById(R.id.btnFilterCancel);
        btnCancel.setOnClickListener(this);

        Button btnApply = view.findViewById(R.id.btnApply);
        btnApply.setOnClickListener(this);

        minSizeInput = view.findViewById(R.id.minSizeInput);
        minSizeInput.setOnFocusChangeListener(this);

        maxSizeInput = view.findViewById(R.id.maxSizeInput);
        maxSizeInput.setOnFocusChangeListener(this);

        boolean anyChecked = false;
        // Tags are compared by identity, which is sound for enum constants.
        FileType fileType = filter.fileType;
        if (fileType != null) {
            for (RadioButton button : typeButtons) {
                if (filter.fileType == button.getTag()) {
                    button.setChecked(true);
                    anyChecked = true;
                }
            }
        }

        // A size of 0 means unset and leaves the field blank.
        if (filter.minSizeMb != 0) {
            minSizeInput.setText(String.valueOf(filter.minSizeMb));
        }

        if (filter.maxSizeMb != 0) {
            maxSizeInput.setText(String.valueOf(filter.maxSizeMb));
        }

        // With no matching type and no extension, the first offered type is checked as the
        // default.
        if (!anyChecked && filter.extension.isEmpty()) {
            typeButtons.get(0).setChecked(true);
        }

        extensionInput.setText(filter.extension);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onClick(View sender) {
        // Every click first hides the keyboard.
        super.hideKeyboard();

        int id = sender.getId();
        if (id == R.id.btnFilterCancel) {
            hideKeyboard();
            dismiss();
            return;
        }

        if (id == R.id.btnApply) {
            boolean hasError = false;

            // The extension is lowercased and stored in the filter even if validation later fails.
            String query = extensionInput.getText().toString().toLowerCase();
            filter.extension = query;

            if (!extensionInput.getText().toString().isEmpty()) {
                if (!extensionPattern.matcher(query).find()) {
                    extensionInput.setError("La extensi\u00f3n no es v\u00e1lida");
                    hasError = true;
                } else if (!extensionInput.getText().toString().isEmpty()) {
                    // A valid, non-empty extension sets the type to extension. The checked radio
                    // button read below overrides this whenever one is checked.
                    filter.fileType = FileType.TYPE_EXTENSION;
                }
            }

            // An empty size field counts as 0, meaning no limit. Text that is not an integer flags
            // an error and leaves that size at 0.
            int minSize = 0;
            if (!minSizeInput.getText().toString().isEmpty()) {
                try {
                    minSize = Integer.valueOf(minSizeInput.getText().toString());
                } catch (NumberFormatException e) {
                    minSizeInput.setError("El tama\u00f1o del archivo no es v\u00e1lido");
                    hasError = true;
                }
            }

            int maxSize = 0;
            if (!maxSizeInput.getText().toString().isEmpty()) {
                try {
                    maxSize = Integer.valueOf(maxSizeInput.getText().toString());
                } catch (NumberFormatException e) {
                    maxSizeInput.setError("El tama\u00f1o del archivo no es v\u00e1lido");
                    hasError = true;
                }
            }

            // Sizes are stored before the range check, so an inverted range is written into the
            // filter even though apply then stops. For example, min 50 and max 10 marks the min
            // field and does not dismiss.
            filter.minSizeMb = minSize;
            filter.maxSizeMb = maxSize;
            if (minSize > 0 && maxSize > 0 && minSize > maxSize) {
                minSizeInput.setError("El tama\u00f1o del archivo no es v\u00e1lido");
                hasError = true;
            }

            if (getSelectedType() != null) {
                filter.fileType = getSelectedType();
            }

            // On any error the dialog stays open with the fields marked, and the listener is not
            // called.
            if (!hasError) {
                if (listener != null) {
                    listener.onFilterChanged(filter);
                }
                dismiss();
                return;
            }
            return;
        }

        // All type buttons share the id radio, so the tag tells which one was tapped. A
        // non-extension type clears the extension text, while the extension type focuses its field
        // and asks for the soft keyboard.
        if (id == R.id.radio) {
            FileType fileType = (FileType) sender.getTag();
            if (fileType != FileType.TYPE_EXTENSION) {
                extensionInput.setText("");
            } else {
                extensionInput.requestFocus();
                InputMethodManager manager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(extensionInput, InputMethodManager.SHOW_IMPLICIT);
            }
            selectType(fileType);
        }
    }

    @Override
    public final boolean onTouch(View sender, MotionEvent event) {
        int id = sender.getId();
        if (id == R.id.extensionInput) {
            selectType(FileType.TYPE_EXTENSION);
        }
        // Returning false lets the touch reach the EditText, so it can still take focus and place
        // the cursor.
        return false;
    }

    @Override
    public final void onFocusChange(View sender, boolean hasFocus) {
        if (sender instanceof EditText) {
            if (hasFocus) {
                // The focused EditText is stored in the inherited input field.
                input = (EditText) sender;
            }
            if (sender.getId() == R.id.extensionInput) {
                // Leaving an empty extension field falls back to the first offered type. Focusing
                // the field, or leaving it with text, selects the extension type.
                if (!hasFocus && extensionInput.getText().toString().length() <= 0) {
                    selectType((FileType) typeButtons.get(0).getTag());
                } else {
                    selectType(FileType.TYPE_EXTENSION);
                }
            }
        }
    }

    /**
     * Returns the tag of the first checked button, or null when none is checked.
     */
    private FileType getSelectedType() {
        for (RadioButton button : typeButtons) {
            if (button.isChecked()) {
                return (FileType) button.getTag();
            }
        }

        return null;
    }

    /**
     * Checks the button tagged with type and unchecks all the others. If no button carries that
     * type, all of them end up unchecked.
     */
    private void selectType(FileType type) {
        Iterator iterator = this.typeButtons.iterator();

        while (iterator.hasNext()) {
            RadioButton radioButton = (RadioButton) iterator.next();
            if (type != radioButton.getTag()) {
                radioButton.setChecked(false);
            } else {
                radioButton.setChecked(true);
            }
        }
    }

}
