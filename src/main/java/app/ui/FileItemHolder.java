package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a remote-file row's child views so they are looked up once per inflated row.
 */
public final class FileItemHolder {

    public MediaImageView thumbnail;

    public ImageView playIcon;

    public TextView titleText;

    public TextView detailText;

    public FileItemHolder(View view) {
        this.thumbnail = view.findViewById(R.id.file_thumbnail);
        this.playIcon = view.findViewById(R.id.file_play_icon);
        this.titleText = view.findViewById(R.id.file_title);
        this.detailText = view.findViewById(R.id.file_detail);
    }
}
