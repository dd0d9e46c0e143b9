package app.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.LocalFileModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter to populate a list of {@link LocalFileModel LocalFileModel} items, with download
 * controls for the items that are not downloaded yet.
 */

public final class LocalFileListAdapter extends LocalFileAdapter implements ImageLoadListener {

  /**
   * View type of downloaded items; every other item uses view type 0
   */
  private static int downloadedViewType = 1;
  /**
   * Parent activity
   */
  private MainActivity activity;


  //region Callable Methods

  /**
   * Constructor
   *
   * @param activity   Parent activity
   * @param localFiles Collection of {@link LocalFileModel LocalFileModel} models
   */
  public LocalFileListAdapter(MainActivity activity, ArrayList localFiles) {
    super(activity.getBaseContext(), localFiles);
    this.activity = activity;
  }
  //endregion

  @Override
  public int getItemViewType(int position) {
    LocalFileModel model = models.get(position);
    LocalFileModel.DownloadStatus status = model.status;
    return status == LocalFileModel.DownloadStatus.Downloaded ? downloadedViewType : 0;
  }

  @Override
  public int getViewTypeCount() {
    //total view types available
    return 2;
  }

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

    // get correct view type
    if (getItemViewType(position) == 0) {

      ViewHolderDetail detailHolder;
      View v = view;
      // if the item view hasn't been created yet, inflate it
      if (v == null) {
        v = LayoutInflater.from(context).inflate(2130968603, parent, false);

        // populate item view values
        detailHolder = new ViewHolderDetail(v);
        v.setTag(detailHolder);

      }
      // if the item view was already created, use it
      else {
        detailHolder = (ViewHolderDetail) view.getTag();
      }

      detailHolder.position = position;
      MediaImageView thumbnail = detailHolder.thumbnail;
      ImageButton editButton = detailHolder.editButton;
      ImageButton deleteButton = detailHolder.deleteButton;

      LocalFileModel model = models.get(position);
      detailHolder.nameText.setText(model.name);
      editButton.setOnClickListener(this);
      editButton.setTag(position);
      deleteButton.setOnClickListener(this);
      deleteButton.setTag(position);
      detailHolder.detailText.setText(StorageUtils.formatFileSize(model.size) + " | " + model.extension);
      thumbnail.setDefaultImageResId(ErrorListener.getDefaultImageResId(model.mediaType));
      int thumbnailSize = Math.round(0.4f * ErrorListener.getScreenWidth(context));
      thumbnail.setOnImageLoadedListener(this);
      thumbnail.setPlayIcon(detailHolder.playIcon);
      thumbnail.setMediaType(model.mediaType);
      thumbnail.setImageUrlWidthAndRatio(model.thumbnailUrl, thumbnailSize, 1.73913F);

      // show the current download status
      TextView progressText = detailHolder.progressText;
      TextView statusText = detailHolder.statusText;
      ImageView statusIcon = detailHolder.statusIcon;
      progressText.setTextColor(ContextCompat.getColor(context, 2131558435));
      statusText.setTextColor(ContextCompat.getColor(context, 2131558435));
      editButton.setVisibility(View.VISIBLE);
      statusIcon.setVisibility(View.GONE);
      switch (model.status) {
        case Downloading:
          editButton.setImageDrawable(ContextCompat.getDrawable(context, 2130837649));
          progressText.setText(getProgressText(model));
          statusText.setText("Descargando");
          break;
        case Paused:
          editButton.setImageDrawable(ContextCompat.getDrawable(context, 2130837651));
          progressText.setText(getProgressText(model));
          statusText.setText("En pausa");
          break;
        case Pending:
          progressText.setText(getProgressText(model));
          statusText.setText("Pendiente");
          editButton.setVisibility(View.INVISIBLE);
          break;
        case Error:
          progressText.setText(getProgressText(model));
          statusText.setTextColor(Color.RED);
          statusText.setText("Error en la descarga");
          statusIcon.setImageDrawable(ContextCompat.getDrawable(context, 2130837612));
          statusIcon.setVisibility(View.VISIBLE);
          editButton.setImageDrawable(ContextCompat.getDrawable(context, 2130837650));
          break;
      }

      super.bindItem(v, position, model);
      return v;
    }
    // this is a simple view
    else {

      ViewHolderSimple holder;
      View v = view;
      // if the item view hasn't been created yet, inflate it
      if (v == null) {
        v = LayoutInflater.from(context).inflate(2130968602, parent, false);

        // populate item view values
        holder = new ViewHolderSimple(v);
        v.setTag(holder);

      }
      // if the item view was already created, use it
      else {
        holder = (ViewHolderSimple) view.getTag();
      }

      LocalFileModel model = models.get(position);
      MediaImageView thumbnail = holder.thumbnail;
      holder.nameText.setText(model.name);
      holder.detailText.setText(StorageUtils.formatFileSize(model.size) + " | " + model.extension);
      thumbnail.setDefaultImageResId(ErrorListener.getDefaultImageResId(model.mediaType));
      int thumbnailSize = Math.round(0.4f * ErrorListener.getScreenWidth(context));

      thumbnail.setPlayIcon(holder.playIcon);
      thumbnail.setMediaType(model.mediaType);
      thumbnail.setOnImageLoadedListener(this);
      thumbnail.setImageUrlWidthAndRatio(model.thumbnailUrl, thumbnailSize, 1.73913F);

      super.bindItem(v, position, model);
      return v;
    }
  }
  //endregion

  //region Adapter Listeners


  /**
   * Handles clicks on downloaded items and on the manage and delete buttons of the other items
   *
   * @param view Current view item that has been clicked
   */
  @Override
  public void onClick(View view) {
    if (view.getTag() instanceof ViewHolderSimple) {
      selectedPosition = view.getId() - 1024;
      LocalFileModel localFile = models.get(selectedPosition);
      File file = localFile.getFullPath() == null ? null : new File(localFile.getFullPath());
      if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
        if (file == null || !file.exists()) {
          App app = App.getInstance();
          app.showToast("El archivo no existe. Tal vez lo hayas eliminado o hayas desconectado la tarjeta SD", true);
        } else openItem(view);
      } else toggleSelection(view);
    }
    // manage button: resume or pause the download; delete button: remove it
    else if (!(view.getTag() instanceof ViewHolderDetail)) {
      int position = (int) view.getTag();
      LocalFileModel model = models.get(position);
      selectedPosition = position;
      switch (view.getId()) {
        case R.id.button_edit:
          switch (model.status) {
            case Downloading:
              model.status = LocalFileModel.DownloadStatus.Paused;
              try {
                Messenger messenger = activity.serviceMessenger;
                if (messenger != null) {
                  Message msg = Message.obtain(null, 0);
                  msg.arg1 = model.localId;
                  msg.replyTo = messenger;
                  messenger.send(msg);
                }
              } catch (RemoteException e) {
              }
              notifyDataSetChanged();
              break;
            case Paused:
            case Error:

              File file = model.getFullPath() == null ? null : new File(model.getFullPath());
              if (file == null || !file.exists() || file.length() <= 0) {
                model.status = LocalFileModel.DownloadStatus.Pending;
                Intent downloadServiceIntent = new Intent(App.getInstance().getApplicationContext(), DownloadService.class);
                downloadServiceIntent.putExtra("DownloadItem", model);
                downloadServiceIntent.putExtra("BytesDownloaded", 0l);
                context.startService(downloadServiceIntent);
                notifyDataSetChanged();
              } else {
                long fileLength = file.length();
                model.status = LocalFileModel.DownloadStatus.Pending;
                Intent downloadServiceIntent = new Intent(App.getInstance().getApplicationContext(), DownloadService.class);
                downloadServiceIntent.putExtra("DownloadItem", model);
                downloadServiceIntent.putExtra("BytesDownloaded", fileLength);
                model.revision = (int) (((100.0 * fileLength) / model.size));
                context.startService(downloadServiceIntent);
                notifyDataSetChanged();
              }
              break;
          }
          break;
        case R.id.delete_button:
          LocalFileModel localFile = models.get(position);
          try {
            Messenger messenger = activity.serviceMessenger;
            if (messenger != null) {
              Message msg = Message.obtain(null, 1);
              msg.arg1 = localFile.localId;
              msg.replyTo = messenger;
              messenger.send(msg);
              LocalFileDao dao = new LocalFileDao();
              int localId = localFile.localId;
              // open the database helper on first use
              if (dao.provider == null) {
                dao.provider = DatabaseProvider.getInstance(dao.context);
              }
              SQLiteDatabase database = dao.provider.getDatabase();
              if (database != null) {
                database.delete("files", "", new String[]{String.valueOf(localId)});
              }
              models.remove(position);
            }
          } catch (Exception e) {
          }
          notifyDataSetChanged();
          break;
      }
    }
  }

  /**
   * Custom media loaded listener to manage different behaviour
   * according to the media type of the loaded image
   */
  @Override
  public void onImageLoaded(MediaImageView imageView) {
    // update view
    String mediaType = imageView.mediaType;
    if (mediaType.equals("Video")) {
      // show play icon for video
      imageView.playIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Custom media not loaded listener; does nothing
   */
  @Override
  public void onImageError(MediaImageView imageView) {

  }

  //endregion
}
