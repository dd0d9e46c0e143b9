/*
 * Confirms the download of one file, whose FileModel arrives as the "dialogData" argument; the
 * dialog shows its name, formatted size and extension. On download it checks three things in
 * order: that the stored storage location is available, that the activity reports a network, and
 * that the file fits. Only then does it start DownloadService with the file and the location.
 * Except when storage is unavailable, the inherited parent is notified and the dialog closes
 * whether or not the download started.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.lite.Model.FileModel;

public final class DownloadConfirmDialog extends InputDialogFragment implements View.OnClickListener {
    private FileModel fileModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileModel = getArguments().getParcelable("dialogData");
        // The model is required because onCreateView reads its name, size and extension.
        junit.framework.Assert.assertNotNull(fileModel);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_confirm, container, false);

        android.app.Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        view.findViewById(R.id.btnDownload).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.fileName)).setText(fileModel.name);
        ((TextView) view.findViewById(R.id.fileData)).setText(StorageUtils.formatFileSize(fileModel.size) + " | " + fileModel.extension);
        return view;
    }

    @Override
    public final void onClick(View sender) {
        // The inherited click handling runs first for every button.
        super.onClick(sender);

        int id = sender.getId();
        if (id == R.id.btnCancel) {
            dismissWithKeyboard();
            return;
        }

        if (id == R.id.btnDownload) {
            int saveLocation = StorageUtils.getStoredStorageLocation();
            // Unavailable storage ends the flow here with an error toast and a dismiss, without
            // notifying the parent.
            if (!StorageUtils.isStorageAvailable(saveLocation)) {
                App.getInstance().showToast(
                        "Error al guardar el archivo. Comprueba si la memoria se ha desconectado. La ubicaci\u00f3n de los archivos descargados se puede modificar en los Ajustes.",
                        false);
                dismiss();
                return;
            }

            // The cast assumes the dialog is hosted by a MessengerActivity.
            MessengerActivity parentActivity = (MessengerActivity) getActivity();

            // When checkNetwork returns false, nothing is started or shown here, yet the parent is
            // still notified below.
            if (parentActivity.checkNetwork()) {
                if (StorageUtils.hasEnoughSpace(fileModel.size, saveLocation)) {
                    Intent serviceIntent = new Intent(parentActivity, DownloadService.class);
                    serviceIntent.putExtra("DownloadItem", fileModel);
                    // The location is read from storage again here instead of reusing
                    // saveLocation.
                    serviceIntent.putExtra("SaveToMemory", StorageUtils.getStoredStorageLocation());
                    parentActivity.startService(serviceIntent);
                } else {
                    App.getInstance().showToast(
                            "No hay suficiente espacio de memoria.",
                            true);
                }
            }

            parent.onSelected(this);
            dismiss();
        }
    }
}
