/*
 * Shows local download records in a ListView, loaded from LocalFileDao according to the current
 * FilterModel, and handles the menu, selection, dialog and item-open callbacks. reloadList is the
 * central step: it queries the DAO for the filter's file type, builds a fresh
 * LocalFileListAdapter, gives it to both the list and the bottom menu, and rebuilds modelsById.
 * Menu items switch the adapter's choice mode and the bottom menu state; single choice leads to a
 * delete confirmation and multiple choice to a rename dialog, and both dialogs report back through
 * onSelected. Opening an item dispatches on its mediaType to a gallery, a player fragment, media
 * playback or an external ACTION_VIEW intent. The filter is created in onActivityCreated so that
 * it exists before onStart calls reloadList.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;
import core.lite.Model.FilterModel;
import core.lite.Model.LocalFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FileListFragment extends BaseFileFragment implements AdapterView.OnItemClickListener,
        FileActionListener, LocalFileItemListener, FilterListener, SelectionListener,
        MenuItemListener {

    /**
     * Action bar shown at the bottom of the list; its state value (1 or 2) is set by
     * onMenuItemClick and read by onSelectionCountChanged.
     */
    private BottomMenuView bottomMenu;
    private LocalFileDao fileRepository;
    private FilterModel filter;
    /**
     * Replaced by a new instance on every reloadList, so code that keeps an earlier reference acts
     * on a list no longer shown.
     */
    private LocalFileListAdapter adapter;
    private ListView listView;
    private TextView emptyMessageView;
    /**
     * Maps each model's localId to its model for the list currently shown; rebuilt from scratch by
     * reloadList, and when two models share an id the later one wins.
     */
    public HashMap<Integer, LocalFileModel> modelsById;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so every reloadList queries through the same DAO.
        fileRepository = new LocalFileDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_file_list, container, false);

        listView = view.findViewById(R.id.listview);
        emptyMessageView = view.findViewById(R.id.empty_folder_message);

        LinearLayout emptyLayout = view.findViewById(R.id.empty_layout);
        // The list switches to emptyLayout on its own when the adapter has no rows, which is where
        // reloadList's empty message text appears.
        listView.setEmptyView(emptyLayout);
        
        bottomMenu = view.findViewById(R.id.bottomMenu);
        bottomMenu.setMenuBottomListener(this);
        bottomMenu.setHoldingView(listView);
        // On first creation adapter is still null here; reloadList later passes the real adapter
        // to the menu.
        bottomMenu.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the filter to a new FilterModel(0) each time the activity is created, discarding
        // any filter chosen earlier.
        filter = new FilterModel(0);

        MainActivity activity = (MainActivity) getActivity();
        activity.setDrawerLocks(true, false);
        activity.leftNavigationView.getMenu().findItem(R.id.nav_my_collection).setChecked(true);
        listView.setOnItemClickListener(this);

        // The shared toolbar is reset before this fragment sets its own title, menu resource and
        // options handler.
        activity.mainFragment.reset();
        MainFragment toolbarManager = activity.mainFragment;
        toolbarManager.toolbar.setTitle("Descargas");
        toolbarManager.menuResId = 2131689473;
        toolbarManager.optionsHandler = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start picks up download records that changed while the fragment was
        // stopped.
        reloadList();
        ((MainActivity) getActivity()).leftNavigationView.setCheckedItem(R.id.nav_my_collection);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void onItemChosen(LocalFileModel downloadItem, int choiceMode) {
        // Only multiple-choice mode, entered through the file_list_info menu item, reacts here, by
        // opening a rename dialog that carries the item as "dialogData"; onSelected handles its
        // result.
        switch (choiceMode) {
            case ListView.CHOICE_MODE_MULTIPLE:
                RenameFileDialog renameDialog = new RenameFileDialog();
                Bundle args = new Bundle();
                args.putParcelable("dialogData", downloadItem);
                renameDialog.setArguments(args);
                renameDialog.setParent(this);
                renameDialog.show(getFragmentManager(), "dialog_accept");
                break;
        }
    }

    @Override
    public final void onAction() {
        // Only single-choice mode, entered through the file_list_select menu item, asks for delete
        // confirmation; a ConfirmDialog result then reaches onSelected.
        switch (adapter.getMode()) {
            case ListView.CHOICE_MODE_SINGLE:
                Bundle b = new Bundle();
                b.putString("titleButtonAccept", getString(R.string.dialog_action_delete));
                b.putString("titleDialog", getString(R.string.dialog_delete_title));
                ConfirmDialog deleteDialog = new ConfirmDialog();
                deleteDialog.setArguments(b);
                deleteDialog.setParent(this);
                deleteDialog.show(getFragmentManager(), "dialog_delete");
                break;
        }
    }

    @Override
    public final void onSelectionCountChanged(int count) {
        BottomMenuView menu = bottomMenu;
        // In state 1, a count of 0 hides and disables the action text, and a count of 3 shows and
        // enables it; other states are left unchanged.
        boolean enabled = count > 0;
        switch (menu.state) {
            case 1:
                menu.actionText.setVisibility(enabled ? View.VISIBLE : View.GONE);
                menu.actionText.setClickable(enabled);
                menu.actionText.setEnabled(enabled);
                break;
        }
    }

    @Override
    public final void onFilterChanged(FilterModel filter) {
        this.filter = filter;
        reloadList();
    }

    @Override
    public final void onItemOpened(LocalFileModel downloadItem) {
        String tipoArchivo = downloadItem.mediaType;

        // Dispatches on the item's mediaType; any value other than "Image", "Music" or "Video"
        // falls through to an external viewer.
        switch (tipoArchivo) {
            case "Image": {
                ArrayList<FileModel> models = new ArrayList<>();
                // Only finished downloads of the same type go to the gallery: with three images
                // listed and one still Downloading, the gallery receives two.
                for (LocalFileModel model : ((LocalFileAdapter) listView.getAdapter()).getModels()) {
                    if (model.mediaType.equals(tipoArchivo) &&
                            model.status == LocalFileModel.DownloadStatus.Downloaded) {
                        models.add(model);
                    }
                }
                openImageGallery(models, downloadItem, false);
                break;
            }
            case "Music": {
                ArrayList<LocalFileModel> models = loadFilesOfType(tipoArchivo);
                Bundle arg = new Bundle();
                arg.putParcelable("selected_item", downloadItem);
                arg.putParcelableArrayList("download_item", models);
                ((MainActivity) getActivity()).showFragment(RemotePlayerFragment.class, arg, true, true);
                break;
            }
            case "Video":
                openMedia(downloadItem);
                break;
            default:
                try {
                    openExternally(downloadItem);
                } catch (Exception ex) {
                    App app = App.getInstance();
                    app.showToast("No se ha encontrado ning\u00fan programa para abrir este archivo.", true);
                }
                break;
        }

        // Runs after every branch, including the one where no external app was found.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.updateFragment();
    }

    private void openExternally(LocalFileModel downloadItem) {
        Uri uri = Uri.parse(downloadItem.getFullPath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);

        String extension = downloadItem.getFullPath();
        // Takes the text after the last dot; a path with no dot makes substring(-1) throw, and
        // onItemOpened's catch turns that into the "no program found" toast.
        extension = extension.substring(extension.lastIndexOf(".")).replace(".", "");

        String mimeType = extension != null ?
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) :
                null;

        // setDataAndType sets the data again together with the type, so the intent carries the
        // same uri plus the mime type looked up from the extension.
        intent.setDataAndType(uri, mimeType);
        startActivity(intent);
    }

    @Override
    public final void onSelected(InputDialogFragment dialog) {
        if (dialog instanceof RenameFileDialog) {
            new DialogHelper();
            RenameFileDialog renameDialog = (RenameFileDialog) dialog;

            LocalFileModel downloadItem = (LocalFileModel) renameDialog.dialogData;
            String newFileName = renameDialog.fileName;
            App app = App.getInstance();

            boolean success = true;
            // Checks run in order and the first failure stops the rename: a 201-character name is
            // rejected here, while a 200-character name goes on to the next checks.
            if (newFileName.length() > 200) {
                app.showToast("El nombre de archivo es demasiado largo.", false);
                success = false;
            } else if (Pattern.compile("").matcher(newFileName).find()) {
                app.showToast("Los nombres de archivos no pueden contener los caracteres siguientes: / : * ?  . < > |>", false);
                success = false;
            } else {
                File oldFile = new File(downloadItem.getFullPath());
                // If the file vanished from disk, the list is refreshed so it matches storage, and
                // no toast is shown.
                if (!oldFile.exists()) {
                    refresh();
                    success = false;
                } else {
                    String newPath = String.format("", downloadItem.path, newFileName, downloadItem.extension);
                    File newFile = new File(newPath);
                    // Renaming to the same full path is refused before touching the file system.
                    if (newPath.equals(downloadItem.getFullPath())) {
                        success = false;
                        app.showToast("Puedes/No puedes poner el mismo nombre del archivo.", false);
                    } else if (newFile.exists()) {
                        // there is already a file or directory with the new name
                        success = false;
                        app.showToast("No se puede cambiar el nombre de archivo.", false);
                    } else if (!oldFile.renameTo(newFile)) {
                        // couldn't rename
                        success = false;
                        app.showToast("No se puede cambiar el nombre de archivo.", false);
                    } else {
                        // The model's name changes only after renameTo succeeds, so the database
                        // update below never records a name that is not on disk.
                        downloadItem.name = newFileName;
                    }
                }
            }

            if (success) {
                LocalFileDao dao = new LocalFileDao();
                // Persists the renamed model under its localId and then refreshes, which reloads
                // the list from the database.
                dao.updateRecord(downloadItem.localId, downloadItem.toContentValues());
                App.getInstance().showToast("Se ha cambiado el nombre de archivo", false);
                refresh();
            }
        }
        if (dialog instanceof ConfirmDialog){
            DeleteTask taskDriver = new DeleteTask(this);
            // The delete task receives every model of the current adapter, and its runnable is
            // posted to run 700 ms later on this thread's looper.
            taskDriver.selectedModels = adapter.getModels();
            new Handler().postDelayed(taskDriver.runnable, 700);
            taskDriver.fragment.getResources();
            // The progress dialog appears immediately and stays up during the 700 ms delay before
            // deletion begins.
            taskDriver.progressDialog = ProgressDialog.show(taskDriver.fragment.getActivity(), "", "Eliminando los archivos seleccionados…");
        }
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.file_list_filter:
                Bundle b = new Bundle();
                // The dialog is seeded with the current filter, and listener = this makes its
                // result arrive in onFilterChanged.
                b.putParcelable("dialogData", this.filter);
                FilterDialog filtroDialog = new FilterDialog();
                filtroDialog.setArguments(b);
                filtroDialog.listener = this;
                filtroDialog.show(getFragmentManager(), "dialog_filters");
                break;
            case R.id.file_list_select:
                // Single choice with menu state 1 is the delete flow, whose action text
                // onSelectionCountChanged toggles.
                adapter.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                bottomMenu.showWithState(1);
                bottomMenu.setMenuBottomListener(this);
                break;
            case R.id.file_list_info:
                // Multiple choice with menu state 2 is the flow in which choosing an item opens
                // the rename dialog.
                adapter.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                bottomMenu.showWithState(2);
                bottomMenu.setMenuBottomListener(this);
                break;
        }
    }
    public final void refresh() {
        // Hides the bottom menu and leaves any selection mode before reloading the data.
        bottomMenu.hide();
        ((MainActivity) getActivity()).updateFragment();
        if (adapter != null) {
            // This resets the old adapter; reloadList then replaces the field, so the following
            // notifyDataSetChanged acts on the new adapter.
            adapter.setChoiceMode(ListView.CHOICE_MODE_NONE);
            reloadList();
            adapter.notifyDataSetChanged();
        }
    }

    public final void reloadList() {
        getResources();
        // Default empty-list text; only the in-progress filter overrides it.
        emptyMessageView.setText("No hay archivos");
        ArrayList<LocalFileModel> data;
        // Each file type maps to one DAO query; in-progress lists records that are downloading,
        // pending, failed or paused.
        switch (filter.fileType) {
            case TYPE_IN_PROGRESS:
                getResources();
                emptyMessageView.setText("No se est\u00e1 descargando ning\u00fan archivo");
                LocalFileModel.DownloadStatus[] queryDownloadStatus = { LocalFileModel.DownloadStatus.Downloading,
                         LocalFileModel.DownloadStatus.Pending, LocalFileModel.DownloadStatus.Error,
                         LocalFileModel.DownloadStatus.Paused};
                data = fileRepository.queryByStatus(queryDownloadStatus, filter);
                break;

            case TYPE_DOCUMENTS:
                data = fileRepository.queryByMediaType("Document", filter);
                 break;

            case TYPE_MUSIC:
                data = fileRepository.queryByMediaType("Music", filter);
                break;

            case TYPE_PICTURES:
                data = fileRepository.queryByMediaType("Image", filter);
                break;

            case TYPE_VIDEOS:
                data = fileRepository.queryByMediaType("Video", filter);
                break;

            default: {
                // With no specific type, unfinished records come first and the results of queryAll
                // are appended after them.
                data = fileRepository.queryUnfinished(filter);
                data.addAll(fileRepository.queryAll(filter));
                break;
            }
        }

        // A new adapter is built for every reload instead of updating the old one, starting with
        // no choice mode.
        LocalFileListAdapter adapter = new LocalFileListAdapter(
                (MainActivity) getActivity(),
                data
        );
        adapter.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setAdapter(adapter);

        // The null check covers a call made before onCreateView has set bottomMenu.
        if(bottomMenu != null) {
            bottomMenu.setAdapter(adapter);
            bottomMenu.hide();
        }

        this.adapter = adapter;
        this.adapter.listener = this;

        // Rebuilt after the adapter swap so the ids match the rows now shown.
        modelsById = new HashMap<>();
        for (LocalFileModel model : this.adapter.getModels())
            this.modelsById.put(model.localId, model);
    }

    public final void redrawItem(int localId) {
        // Only visible rows are scanned; an item scrolled off screen is not redrawn.
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        for (int i = firstPosition; i <= lastPosition; i++) {
            Object item = listView.getItemAtPosition(i);
            if (item != null) {
                if (((LocalFileModel) item).localId == localId) {
                    // Child views are indexed from the first visible row: with rows 10 to 15
                    // visible, position 12 is child 2, and getView rebinds that view in place.
                    View view = listView.getChildAt(i - firstPosition);
                    listView.getAdapter().getView(i, view, listView);
                    break;
                }
            }
        }
    }

    private ArrayList<LocalFileModel> loadFilesOfType(String tipoArchivo) {
        ArrayList<LocalFileModel> models = new ArrayList<>();
        // Same filter as the Image branch of onItemOpened: matching type and Downloaded status,
        // kept in list order.
        for (LocalFileModel model : ((LocalFileAdapter) listView.getAdapter()).getModels()) {
            if (model.mediaType.equals(tipoArchivo) && model.status == LocalFileModel.DownloadStatus.Downloaded) {
                models.add(model);
            }
        }
        return models;
    }
}
