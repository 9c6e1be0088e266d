/*
 * Layout params for pager children that add an isDecor flag and a gravity to standard width and
 * height.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int gravity;

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerLayoutParams(int width, int height) {
        super(width, height);
    }
}
