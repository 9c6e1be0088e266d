/*
 * Image target that hands the stored request to the ImageView to run once a drawable is delivered.
 */
package app.core.coroutines;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import app.image.ImageRequest;
import app.image.ImageTargetBase;

public final class ImageTarget  extends ImageTargetBase {
    public final ImageView image;
    public final ImageRequest request;

    public ImageTarget(ImageView imageView, ImageRequest request) {
        this.image = imageView;
        this.request = request;
    }

    @Override
    public final void onDrawable(Drawable drawable) {
        // The request doubles as the Runnable, and View.post runs it later on the main thread, not
        // within onDrawable.
        Runnable runnable = request;
        image.post(runnable);
    }
}
