package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a detail row's child views so they are looked up once per inflated row.
 */
public final class ViewHolderDetail {
    /**
     * The row's list position, set by the adapter when it binds the row.
     */
    public int position;
    public TextView progressText;
    public ImageButton editButton;
    public TextView statusText;
    public TextView detailText;
    public ImageButton deleteButton;
    public MediaImageView thumbnail;
    public ImageView statusIcon;
    public ImageView playIcon;
    public TextView nameText;

    public ViewHolderDetail(View view) {
        // Progress text
        this.progressText = view.findViewById(R.id.text_title);
        // Edit button
        this.editButton = view.findViewById(R.id.button_edit);
        // Status text
        this.statusText = view.findViewById(R.id.text_subtitle);
        // Detail text
        this.detailText = view.findViewById(R.id.text_date);
        // Delete button
        this.deleteButton = view.findViewById(2131624060);
        // Play icon
        this.playIcon = view.findViewById(R.id.retain_res);
        // Same status icon id that ViewHolderSimple uses.
        this.statusIcon = view.findViewById(R.id.imagen_estado);
        // Name text
        this.nameText = view.findViewById(R.id.text_size);
        // Thumbnail image view
        this.thumbnail = view.findViewById(R.id.progress_image);
    }
}
