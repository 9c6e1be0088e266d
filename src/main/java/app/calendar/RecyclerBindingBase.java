/*
 * Base binding for a month item that holds its RecyclerView; the static inflate builds the view
 * and wraps it in the concrete RecyclerBinding.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    /**
     * Inflates calendar_month_item, one month's grid of days, and binds it.
     */
    public static RecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so it can be added by hand below; a null parent skips attaching even
        // when asked.
        View view = inflater.inflate(com.branelor.bralario.R.layout.calendar_month_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // The RecyclerView is looked up by tag, so a tagged view of another type fails the cast.
        return new RecyclerBinding(view, (RecyclerView) view.findViewWithTag("binding_1"));
    }
    public final RecyclerView recyclerView;


    public RecyclerBindingBase(View view, RecyclerView recyclerView) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
    }
}
