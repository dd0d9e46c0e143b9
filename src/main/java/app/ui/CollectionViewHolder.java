package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a collection row's child views so they are looked up once per inflated row.
 */
public final class CollectionViewHolder {

    public MediaImageView coverView;

    public MediaImageView avatarView;

    public TextView nameView;

    public TextView filesCountView;

    public TextView ownerNameView;

    public CollectionViewHolder(View view) {
        this.coverView = view.findViewById(R.id.collection_cover);
        this.avatarView = view.findViewById(R.id.collection_avatar);
        this.nameView = view.findViewById(R.id.collection_name);
        this.filesCountView = view.findViewById(R.id.collection_files_count);
        this.ownerNameView = view.findViewById(R.id.collection_owner_name);
    }
}
