package app.gallery;

import android.view.View;

import binding.GalleryItemBinding;

import k4.x1_2;

public final class GalleryItemViewHolder extends x1_2 {

    /**
     * Null after construction. Binding code must assign it before use.
     */
    public GalleryItemBinding item;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }
}
