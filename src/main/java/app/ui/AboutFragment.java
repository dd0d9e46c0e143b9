/*
 * Lets the user choose internal storage or an external SD card as the download location, and shows
 * the resulting folder path. onCreateView binds the radio buttons, path text and radio group, and
 * sets the shared toolbar title. onActivityCreated then labels each button with its free space,
 * hides a button whose storage is absent, and checks the saved choice. Checking a button, by the
 * user or by that restore, runs onCheckedChanged, which updates the path text and saves the choice
 * under the "internal" preference key.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import core.lite.R;
import core.lite.Activity.MainActivity;

/**
 * Fragmento que permite elegir el almacenamiento de las descargas.
 */
public class AboutFragment extends BaseFileFragment implements RadioGroup.OnCheckedChangeListener {
    // Save the selected storage space
    private boolean selectedStorage;
    private RadioGroup storageRadioGroup;
    private RadioButton internalDrive;
    private RadioButton externalDrive;
    /**
     * internalSpace and externalSpace stay null when free space is unknown; a null value puts the
     * unknown-space text in the label.
     */
    private String internalSpace;
    private String externalSpace;
    private TextView newLocationText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The preference defaults to true, so a first run selects internal storage.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        selectedStorage = preferences.getBoolean("internal", true);

        ((MainActivity) getActivity()).leftNavigationView.getMenu().findItem(R.id.nav_about).setChecked(true);

        // Si el almacenamiento interno no está montado, oculte el radioButton.
        if (StorageUtils.isExternalStorageMounted() && StorageUtils.getInternalAvailableBytes() > 0) {
            internalSpace = StorageUtils.getInternalFreeSpaceText();
        } else if (!StorageUtils.isExternalStorageMounted()) {
            internalDrive.setVisibility(View.GONE);
        }

        // The label is built as the internal name, then " ( ", the free space or the unknown text,
        // a space, the free word and " )".
        String answer = getString(R.string.internal) + " ( ";
        if (internalSpace != null) {
            answer += internalSpace;
        } else {
            answer += getString(R.string.storage_space_unknown);
        }
        answer += " " + getString(R.string.free_dialog) + " )";
        internalDrive.setText(answer);

        // The labeled block lets the no-card case break out before the external label is built; a
        // card reporting zero bytes still gets a label, with the unknown text.
        externalText:
        {
            // Solamente almacenamiento interno, no existe tarjeta SD externa, entonces oculte el radioButton.
            if (StorageUtils.isExternalSdCardAvailable() && StorageUtils.getExternalAvailableBytes() > 0) {
                externalSpace = StorageUtils.getExternalFreeSpaceText();
            } else if (!StorageUtils.isExternalSdCardAvailable()) {
                externalDrive.setVisibility(View.GONE);
                // Si el almacenamiento externo no existe, no rellene su texto.
                break externalText;
            }
            answer = getString(R.string.external) + " ( ";
            if (externalSpace != null) {
                answer += externalSpace;
            } else {
                answer += getString(R.string.storage_space_unknown);
            }
            answer += " " + getString(R.string.free_dialog) + " )";
            externalDrive.setText(answer);
        }
        updatePathText(selectedStorage);
        // Restaure la preferencia de almacenamiento seleccionada.
        if (selectedStorage) {
            storageRadioGroup.check(R.id.internal_drive);
        } else {
            storageRadioGroup.check(R.id.external_drive);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        internalDrive = rootView.findViewById(R.id.internal_drive);
        externalDrive = rootView.findViewById(R.id.external_drive);
        newLocationText = rootView.findViewById(R.id.new_locationPath);
        storageRadioGroup = rootView.findViewById(R.id.storage_radioGroup);
        // Registering the listener here means the views exist before onActivityCreated calls
        // check().
        storageRadioGroup.setOnCheckedChangeListener(this);

        MainActivity activity= (MainActivity) getActivity();
        // reset() clears the shared toolbar's title, so the title must be set after it.
        activity.mainFragment.reset();
        String title = getString(R.string.about);
        activity.mainFragment.toolbar.setTitle(title);
        return rootView;
    }

    /**
     * Updates the text of the new location.
     *
     * @param useInternalStorage whether to use the default internal storage.
     */
    private void updatePathText(boolean useInternalStorage) {
        String location;
        // Almacenamiento interno.
        if (useInternalStorage) {
            location = Environment.getExternalStorageDirectory() + "/Download/Copiapop";
        } else {
            // Almacenamiento externo.
            location = StorageUtils.storageLocations.get("externalSdCard").getPath() + "/Copiapop";
        }
        newLocationText.setText(location);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starting from the current value means any other id, such as the -1 a RadioGroup reports
        // when cleared, keeps the previous choice.
        boolean internal = selectedStorage;
        switch (checkedId) {
            case R.id.internal_drive:
                internal = true;
                break;
            case R.id.external_drive:
                internal = false;
                break;
        }
        selectedStorage = internal;
        updatePathText(selectedStorage);
        // apply() writes the preference asynchronously; the next onActivityCreated reads it back.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putBoolean("internal", selectedStorage)
                .apply();
    }
}
