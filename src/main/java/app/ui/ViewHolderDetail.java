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
     * Not set here; starts at 0.
     */
    public int expanded;
    public TextView titleText;
    public ImageButton editButton;
    public TextView subtitleText;
    public TextView dateText;
    public ImageButton deleteButton;
    public MediaImageView progressView;
    public ImageView statusIcon;
    public ImageView thumbnail;
    public TextView sizeText;

    public ViewHolderDetail(View view) {
        // Title text
        this.titleText = (TextView) view.findViewById(R.id.text_title);
        // Edit button
        this.editButton = (ImageButton) view.findViewById(R.id.button_edit);
        // Label text
        this.subtitleText = (TextView) view.findViewById(R.id.text_subtitle);
        // Date text
        this.dateText = (TextView) view.findViewById(R.id.text_date);
        // Delete button
        this.deleteButton = (ImageButton) view.findViewById(2131624060);
        // thumbnail imageview
        this.thumbnail = (ImageView) view.findViewById(R.id.retain_res);
        // Same status icon id that ViewHolderSimple uses.
        this.statusIcon = (ImageView) view.findViewById(R.id.imagen_estado);
        // Size text
        this.sizeText = (TextView) view.findViewById(R.id.text_size);
        // Progress image view
        this.progressView = (MediaImageView) view.findViewById(R.id.progress_image);
    }
}
