/*
 * Holds a list row's child views, each looked up once by id when the holder is built.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolderSimple {

    /**
     * Public fields are read directly by whatever binds the row; each can be null if the inflated
     * layout lacks that id.
     */
    public ImageView playIcon;

    private ImageView statusIcon;

    private CheckBox selectBox;

    public TextView nameText;

    public TextView detailText;

    public MediaImageView thumbnail;

    public ViewHolderSimple(View view) {
        // Thumbnail image view
        this.thumbnail = view.findViewById(R.id.progress_case);
        // Name text
        this.nameText = view.findViewById(R.id.text_category);
        // Detail text
        this.detailText = view.findViewById(R.id.text_label);
        // Checkbox
        this.selectBox = view.findViewById(R.id.checkbox_case);
        // Play icon
        this.playIcon = view.findViewById(R.id.retain_res);
        this.statusIcon = view.findViewById(R.id.imagen_estado);
    }
}
