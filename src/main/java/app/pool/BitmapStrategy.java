package app.pool;

import android.graphics.Bitmap;

/**
 * How a bitmap pool matches bitmaps for reuse: by width, height and config.
 */
public interface BitmapStrategy {
    void recycleBitmap(Bitmap bitmap);

    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String describeBitmap(Bitmap bitmap);

    String formatBitmapKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);
}
