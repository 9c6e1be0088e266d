/*
 * Navigation directions for the gallery. The action id selects the navigation action, and
 * getArguments packs the image array and the starting position into a new Bundle. They go under
 * the keys images and position, and the receiving screen must read them by those same names.
 */
package app.gallery;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class GalleryArgs implements NavDirections {
    public final int actionId;
    public final String[] images;
    public final int position;

    public GalleryArgs(int actionId, String[] images, int position) {
        this.actionId = actionId;
        this.images = images;
        this.position = position;
    }

    @Override
    public final int getActionId() {

        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {

        Bundle result = new Bundle();

        result.putStringArray("images", this.images);
        result.putInt("position", this.position);

        return result;
    }
}
