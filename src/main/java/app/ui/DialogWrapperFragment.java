/*
 * Shows an already built Dialog through a support DialogFragment, so the fragment manager controls
 * its display. newInstance stores the dialog, onCreateDialog hands it back, and the fragment's
 * onCancel forwards cancellation to the optional listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public final class DialogWrapperFragment extends DialogFragment {
    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;

    public static DialogWrapperFragment newInstance(final Dialog dialog, final DialogInterface.OnCancelListener cancelListener) {
        final DialogWrapperFragment dialogWrapperFragment = new DialogWrapperFragment();
        if (dialog == null) {
            throw new NullPointerException("Cannot display null dialog");
        }
        // DialogFragment sets itself as the dialog's cancel and dismiss listener, so earlier
        // listeners are cleared and cancellation reaches onCancel instead.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialogWrapperFragment.dialog = dialog;
        if (cancelListener != null) {
            dialogWrapperFragment.cancelListener = cancelListener;
        }
        return dialogWrapperFragment;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // The dialog is not saved with the fragment, so a recreated instance has none and stops
        // trying to show one.
        if (this.dialog == null) {
            this.setShowsDialog(false);
        }
        return this.dialog;
    }

    @Override
    public final void show(final FragmentManager fragmentManager, final String s) {
        super.show(fragmentManager, s);
    }
}
