package app.calendar;

import android.view.View;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends r_2 {
    public static final int DEFAULT_ID = 0;
    public final RecyclerView recyclerView;


    /**
     * The recycler view is fixed at construction and never reassigned.
     */
    public RecyclerBindingBase(View view, RecyclerView recyclerView) {
        super(0, view, null);
        this.recyclerView = recyclerView;
    }
}
