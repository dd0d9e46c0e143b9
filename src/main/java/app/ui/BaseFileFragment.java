/*
 * Routes a tapped file to the right screen: images open the gallery with the whole loaded list,
 * music and video open a player, and other types get a download confirmation dialog. Each path
 * puts the file into a Bundle under a fixed key and asks the hosting MainActivity to show the
 * target fragment, so the fragment must be attached to a MainActivity.
 */
package app.ui;

import android.app.Fragment;
import android.os.Bundle;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;

import java.util.ArrayList;

/**
 * Base of the screens: opens the gallery, the players and the download dialog.
 */
public abstract class BaseFileFragment extends Fragment implements SelectionListener {
    protected BaseFileFragment parent;

    public final void setParent(BaseFileFragment parent) {
        this.parent = parent;
    }

    /**
     * selected must be one of the objects in files, because the gallery finds it with indexOf.
     */
    public void openImageGallery(ArrayList<FileModel> files, FileModel selected, boolean isRemote) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundlefilelist", files);
        args.putParcelable("bundlefile", selected);
        args.putBoolean("bundleisremote", isRemote);
        ((MainActivity) getActivity()).showFragment(FileViewerFragment.class, args, true, true);
    }

    public void openMedia(FileModel file) {
        Bundle args = new Bundle();
        args.putParcelable("BundleFragmentData", file);
        // Only an exact "Video" picks the video player; "Music" and any other type fall to the
        // audio player.
        Class player = "Video".equals(file.mediaType) ? VideoPlayerFragment.class : AudioPlayerFragment.class;
        ((MainActivity) getActivity()).showFragment(player, args, true, true);
    }

    /**
     * Opens a tapped remote file by its type; loaded holds all the loaded results.
     */
    public void openFile(ArrayList<? extends FileModel> loaded, FileModel item) {
        // A switch on a String throws NullPointerException when mediaType is null; types other
        // than the three named, such as "Document", go to the download dialog.
        switch (item.mediaType) {
            case "Image":
                // The list is copied because an ArrayList of a FileModel subtype cannot be passed
                // as ArrayList<FileModel>; item must be one of its elements for the gallery's
                // lookup.
                ArrayList<FileModel> images = new ArrayList<>();
                for (FileModel file : loaded) {
                    images.add(file);
                }
                openImageGallery(images, item, true);
                break;
            case "Music":
            case "Video":
                openMedia(item);
                break;
            default:
                showDownloadDialog(item);
                break;
        }
    }

    public void showDownloadDialog(FileModel file) {
        Bundle args = new Bundle();
        args.putParcelable("dialogData", file);
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        dialog.setArguments(args);
        dialog.setParent(this);
        dialog.show(getFragmentManager(), "dialog_download");
    }

    /**
     * Does nothing by default; subclasses that need the selection override it.
     */
    @Override
    public void onSelected(InputDialogFragment dialog) {
    }
}
