/*
 * Holds the forms screen's views: a student name text, a list section with tabs over a pager, and
 * an empty-state section. It keeps a fragment reference whose setter requests a rebind and exposes
 * the pager and tabs under second names; setVariable rejects every id.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class RoomsFormsBinding extends ViewDataBinding {

    public final ConstraintLayout clEmptyForms;

    public final ConstraintLayout clFormsList;

    public final TabLayout tlRoomsForms;

    public final MaterialTextView tvFormsStudent;

    public final ViewPager2 vpRoomsPager;

    /**
     * clEmptyForms is the first ConstraintLayout argument and clFormsList the second; swapping
     * them at a call site would swap the two sections.
     */
    public RoomsFormsBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TabLayout tabLayout, MaterialTextView materialTextView, ViewPager2 viewPager2) {
        super(null, view, 0);
        this.clEmptyForms = constraintLayout;
        this.clFormsList = constraintLayout2;
        this.tlRoomsForms = tabLayout;
        this.tvFormsStudent = materialTextView;
        this.vpRoomsPager = viewPager2;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The fragment the layout binds to (the screens set it; the layout reads nothing from it yet). */
    protected Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        // With no bound variables the rebind only clears the implementation's pending flag.
        invalidateAll();
    }

    /** The forms pager under the name the tab set-up reads it by. */
    public ViewPager2 getRoomsPager() {
        return vpRoomsPager;
    }

    public TabLayout getTabLayout() {
        // The same tab layout as tlRoomsForms, under a getter name.
        return tlRoomsForms;
    }
}
