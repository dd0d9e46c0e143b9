/*
 * Shows a two-button confirmation dialog whose title and accept label come from the arguments
 * "titleDialog" and "titleButtonAccept". onCreate reads both before onCreateView puts them on the
 * views. Cancel closes the dialog through dismissWithKeyboard, and accept reports the dialog to
 * the inherited parent through onSelected and then dismisses.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class ConfirmDialog extends InputDialogFragment implements View.OnClickListener {
    private String dialogTitle;
    private String acceptTitle;

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);

        Bundle arguments = getArguments();
        // Arguments are required. Without them the assertion fails before any title is read.
        junit.framework.Assert.assertNotNull(arguments);

        dialogTitle = arguments.getString("titleDialog");
        acceptTitle = arguments.getString("titleButtonAccept");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);

        android.app.Dialog dialog = getDialog();
        // Touches outside are ignored, so the dialog closes only through one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);

        TextView titleTextView = view.findViewById(R.id.title);

        titleTextView.setText(this.dialogTitle);

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setText("cancel");
        btnCancel.setOnClickListener(this);

        Button btnAccept = view.findViewById(R.id.btnAccept);
        btnAccept.setText(this.acceptTitle);
        btnAccept.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onClick(View sender) {
        int id = sender.getId();

        if (id == R.id.btnCancel) {
            dismissWithKeyboard();
        } else if (id == R.id.btnAccept) {
            // The parent is told first, and only then is the dialog closed.
            parent.onSelected(this);
            dismiss();
        }
    }
}
