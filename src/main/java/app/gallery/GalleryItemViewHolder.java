/*
 * RecyclerView holder for one gallery item. The constructor only stores the view, and item stays
 * null until it is assigned.
 */
package app.gallery;

import android.view.View;

import gallerybindings.GalleryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {

    public GalleryItemBinding item;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }
}
