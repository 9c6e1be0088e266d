package app.calendar;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final RecyclerView recyclerView;


    /**
     * The recycler view is fixed at construction and never reassigned.
     */
    public RecyclerBindingBase(View view, RecyclerView recyclerView) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
    }
}
