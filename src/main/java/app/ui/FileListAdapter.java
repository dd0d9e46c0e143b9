package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import core.lite.Model.FileModel;

import java.util.ArrayList;

/**
 * Custom {@link BaseAdapter} to populate a list of {@link FileModel} items
 */

public final class FileListAdapter extends BaseAdapter implements ImageLoadListener {
  /**
   * Collection of {@link FileModel} models
   */
  private ArrayList<FileModel> files;
  /**
   * Context of the parent view of the list
   */
  private Context context;

  //region Callable Methods

  /**
   * Constructor
   *
   * @param files Collection of {@link FileModel} models
   */
  public FileListAdapter(ArrayList<FileModel> files) {
    this.files = files;
  }
  //endregion

  //region Set Adapter List Contents

  /**
   * Gets the number of items in the list
   *
   * @return Length of the list
   */
  @Override
  public int getCount() {
    // return the size of the list
    return files.size();
  }


  /**
   * Get the {@link FileModel} model from a specific position of the list
   *
   * @param i Position of the item in the list collection
   * @return The {@link FileModel} model at the specified position
   */
  @Override
  public Object getItem(int i) {
    return files.get(i);
  }

  /**
   * Get the ID of a specific {@link FileModel} model in the list
   *
   * @param i Position of the item in the list collection
   * @return The position itself
   */
  @Override
  public long getItemId(int i) {
    return i;
  }
  //endregion

  //region Bind Adapter Contents

  /**
   * Binds list item values to the {@link View} layout
   *
   * @param position Position of the item in the list collection
   * @param view     Layout view of the current item
   * @param parent   Parent {@link ViewGroup} that will contain the list
   * @return The {@link View} layout of the list
   */
  @Override
  public View getView(int position, View view, ViewGroup parent) {
    FileItemHolder holder;
    context = parent.getContext();

    // if the item view hasn't been created yet, inflate it
    if (view == null) {
      view = LayoutInflater.from(context).inflate(2130968606, parent, false);

      // populate item view values
      holder = new FileItemHolder(view);
      view.setTag(holder);

    }
    // if the item view was already created, use it
    else {
      holder = (FileItemHolder) view.getTag();
    }

    // get the current data model
    FileModel file = files.get(position);

    MediaImageView thumbnail = holder.thumbnail;
    ImageView playIcon = holder.playIcon;
    thumbnail.setDefaultImageResId(ErrorListener.getDefaultImageResId(file.mediaType));
    thumbnail.setMediaType(file.mediaType);
    thumbnail.setPlayIcon(playIcon);
    thumbnail.setOnImageLoadedListener(this);
    holder.titleText.setText(file.name);
    holder.detailText.setText(StorageUtils.formatFileSize(file.size) + " | " + file.extension);

    int thumbnailSize = Math.round(0.4f * ErrorListener.getScreenWidth(context));
    thumbnail.setImageUrlWidthAndRatio(file.thumbnailUrl, thumbnailSize, 1.73913F);
    return view;
  }

  @Override
  public void onImageLoaded(MediaImageView imageView) {

    String mediaType = imageView.mediaType;
    if (mediaType.equals("Video")) {
      // show play icon for video
      imageView.playIcon.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onImageError(MediaImageView imageView) {

  }
  //endregion
}
