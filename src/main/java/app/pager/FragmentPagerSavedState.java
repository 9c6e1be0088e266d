/*
 * Parcelable saved state for a pager, carrying its position and its adapter's own saved state on
 * top of the superclass state. writeToParcel writes the super state, the position int, then
 * adapterState. The Parcel constructor reads them back in that order, so the two must change
 * together.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import creators.IndexedCreator;

import androidx.customview.view.AbsSavedState;

public final class FragmentPagerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new IndexedCreator(6);
    public int position;
    public Parcelable adapterState;

    public FragmentPagerSavedState(Parcelable superState) {
        super(superState);
    }

    public FragmentPagerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Falls back to this class's loader so readParcelable can load the adapter state class.
        if (loader == null) {
            loader = FragmentPagerSavedState.class.getClassLoader();
        }
        this.position = in.readInt();
        this.adapterState = in.readParcelable(loader);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FragmentPager.SavedState{").append(Integer.toHexString(System.identityHashCode(this))).append(" position=").append(this.position).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.adapterState, flags);
    }
}
