/*
 * Binds recommended collections to list rows showing a cover, name, file count and owner. Rows are
 * recycled through a CollectionViewHolder stored in each row's tag. The compact flag chosen at
 * construction scales the cover width. Owner name and avatar are shown together only when an
 * avatar URL exists.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;

public final class RecommendedCollectionAdapter extends BaseAdapter {

    private ArrayList<RecommendedCollectionModel> collections;
    /**
     * When true, covers use 70% of the screen width instead of its full width.
     */
    private boolean compact;

    private Context context;
    /**
     * Overwritten by each getView call, so it only holds the model of the most recently bound row.
     */
    private RecommendedCollectionModel item;

    public CollectionsFragment listener;

    public RecommendedCollectionAdapter(ArrayList<RecommendedCollectionModel> recommendedCollections, boolean compact)
    {
        this.collections = recommendedCollections;
        this.compact = compact;
    }

    @Override
    public final int getCount() {
        return collections.size();
    }

    @Override
    public final Object getItem(int i) {
        return collections.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parentView) {

        // The context is refreshed from the parent on every call, so it is available before the
        // first inflate.
        context = parentView.getContext();

        View rowView;
        final CollectionViewHolder holder;

        // Recycled rows keep their holder in the tag; new rows are inflated without attaching them
        // to the parent.
        if (convertView == null)
        {
            rowView = LayoutInflater.from(context).inflate(2130968607, parentView, false);
            holder = new CollectionViewHolder(rowView);

            rowView.setTag(holder);
        }
        else
        {
            rowView = convertView;
            holder = (CollectionViewHolder)rowView.getTag();
        }

        item = collections.get(position);

        MediaImageView coverView = holder.coverView;
        MediaImageView avatarView = holder.avatarView;
        TextView ownerView = holder.ownerNameView;

        coverView.setDefaultImageResId(2130837580);

        holder.nameView.setText(item.name);
        // The count is shown with a fixed Spanish suffix, for example "12 archivos".
        holder.filesCountView.setText(item.filesCount + " archivos");
        ownerView.setText(item.ownerName);

        String coverPhoto = item.coverPhoto;

        // On a 1080-pixel-wide screen, compact covers load at round(756.0) = 756 pixels and full
        // covers at 1080, both with ratio 2.6.
        if (compact) {
            coverView.setImageUrlWidthAndRatio(coverPhoto, Math.round(ErrorListener.getScreenWidth(context) * 0.7f), 2.6F);
        } else {
            coverView.setImageUrlWidthAndRatio(coverPhoto, ErrorListener.getScreenWidth(context), 2.6F);
        }

        avatarView.setDefaultImageResId(2130837597);

        // Ocultar ownerName si no tiene avatarUrl
        if(item.avatarUrl == null){
            avatarView.setVisibility(View.GONE);
            ownerView.setVisibility(View.GONE);
        }
        else{
            avatarView.setVisibility(View.VISIBLE);
            ownerView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(item.avatarUrl);
        }

        return rowView;
    }

}
