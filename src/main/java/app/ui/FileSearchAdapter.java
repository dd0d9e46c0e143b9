/*
 * Binds file search results to list rows that show a thumbnail, the file name, and its size and
 * extension. getView reuses recycled rows through a FileItemHolder kept in each row's tag. It
 * hands the thumbnail its media type, the play icon and this adapter as load listener. When the
 * image loads, onImageLoaded reveals the play icon for video items.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.lite.Model.FileModel;
import core.lite.Model.FileSearchModel;

import java.util.ArrayList;

public final class FileSearchAdapter extends BaseAdapter implements ImageLoadListener {

    private ArrayList<FileSearchModel> results;
    private Context context;

    private int thumbWidth;

    public FileSearchAdapter(Context context, ArrayList<FileSearchModel> results)
    {
        this.results = results;
        this.context = context;

        // Thumbnail width is computed once from the screen width, for example round(1080 / 2.6f) =
        // 415 pixels, and reused for every row.
        thumbWidth = Math.round(ErrorListener.getScreenWidth(this.context) / 2.6f);

    }

    @Override
    public final int getCount() {
        return results.size();
    }

    @Override
    public final Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parentView) {
        View rowView;
        final FileItemHolder holder;

        // A new row is inflated only when the list has none to recycle; the holder stored in the
        // tag avoids repeated view lookups.
        if (convertView == null)
        {
            rowView = LayoutInflater.from(context).inflate(2130968606, parentView, false);
            holder = new FileItemHolder(rowView);

            rowView.setTag(holder);
        }
        else
        {
            rowView = convertView;
            holder = (FileItemHolder)rowView.getTag();
        }

        FileModel model = results.get(position);

        MediaImageView thumbnail = holder.thumbnail;
        TextView nameView = holder.titleText;
        TextView sizeView = holder.detailText;
        ImageView playIcon = holder.playIcon;

        // The size is formatted by StorageUtils and shown as "<size> | <extension>".
        String sizeText = StorageUtils.formatFileSize(model.size);

        thumbnail.setDefaultImageResId(ErrorListener.getDefaultImageResId(model.mediaType));
        nameView.setText(model.name);
        sizeView.setText(sizeText + " | " + model.extension);

        // Aqui se setea el tipo de media
        thumbnail.setMediaType(model.mediaType);

        // Se le pasa el icono de play
        thumbnail.setPlayIcon(playIcon);

        // The play icon stays in its current state until the image finishes loading, so it never
        // appears over an empty thumbnail.
        thumbnail.setOnImageLoadedListener(this);

        // The load is bounded by the precomputed thumbWidth, with the fixed 1.73913 ratio given to
        // the image view.
        thumbnail.setImageUrlWidthAndRatio(model.thumbnailUrl, thumbWidth, 1.73913F);

        return rowView;
    }

    @Override
    public final void onImageLoaded(MediaImageView mediaImageView){

        // Si es media de tipo video, mostrar el icono play
        if(mediaImageView.mediaType.equals("Video")){
            mediaImageView.playIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onImageError(MediaImageView mediaImageView){
    }

}
