/*
 * Dialog fragment for renaming a file. onCreate reads the dialog type and payload from its
 * arguments. onCreateView fills the input with fileName, or else with the FileModel's name.
 * onSaveInstanceState stores the current text, type and payload. A save click checks the trimmed
 * name, tells the parent, and closes the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import core.lite.Model.FileModel;

import junit.framework.Assert;

public final class RenameFileDialog extends InputDialogFragment implements View.OnClickListener {
    public Parcelable dialogData;
    private int dialogType;
    private String textKey = "textToChange";
    public String fileName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Assert.assertNotNull(args);
        // When dialogData holds a nested Bundle, that inner Bundle becomes the source for both
        // type and dialogData below.
        if (args.getParcelable("dialogData") instanceof Bundle)
            args = (Bundle) args.getParcelable("dialogData");
        // Type defaults to 2 when absent. Only type 2 changes the save button's label.
        this.dialogType = args.getInt("type", 2);
        this.dialogData = args.getParcelable("dialogData");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_item_dialog, container, false);
        getDialog().setCanceledOnTouchOutside(false);
        this.input = view.findViewById(R.id.new_client_field);
        final Button saveButton = view.findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);
        switch (this.dialogType) {
            case 2:
                saveButton.setText(R.string.filebrowser_dialog_savechanges);
                break;
        }
        final TextView dialogHeader = view.findViewById(R.id.dialog_header);
        // A fileName set before the view is built takes priority. Otherwise dialogData must be a
        // FileModel, or the cast throws.
        if (this.fileName == null)
            this.fileName = ((FileModel) this.dialogData).name;
        this.input.setText(this.fileName);

        String txt = "Cambiar el nombre de archivo";
        dialogHeader.setText(txt);

        final View btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current input is copied into query before it is stored under textKey, so query also
        // holds the latest text.
        this.query = this.input.getText().toString();
        outState.putString(this.textKey, this.query);
        outState.putInt("type", this.dialogType);
        outState.putParcelable("dialogData", this.dialogData);
    }

    @Override
    public final void onClick(View v) {
        String error;
        switch (v.getId()) {
            case R.id.btnCancel:
                this.dismissWithKeyboard();
                return;
            case R.id.btnSave:
                error = null;
                final String newName = this.input.getText().toString().trim();
                // The two checks accept trimmed names of 1 to 200 characters. For example, "  a  "
                // trims to "a" and passes, while a name of only spaces trims to empty and fails.
                if (newName.length() <= 0) {
                    error = "El nombre de archivo es demasiado corto.";
                }
                if (newName.length() > 200) {
                    error = "El nombre de archivo es demasiado largo.";
                }
                if (error != null) {
                    this.input.setError(error);
                    // On an error, fileName is cleared and the dialog stays open so the user can
                    // correct the name.
                    this.fileName = null;
                } else
                    this.fileName = newName;
                if (error == null) {
                    // The parent is notified only after fileName holds the trimmed name. The
                    // keyboard is then hidden and the dialog dismissed.
                    this.parent.onSelected(this);
                    this.hideKeyboard();
                    this.dismiss();
                }
                return;
        }
    }
}
