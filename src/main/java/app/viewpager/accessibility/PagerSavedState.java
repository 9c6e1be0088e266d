/*
 * Saved view state for the pager that adds the current item, a scroll position and the adapter's
 * own state to the base saved state. writeToParcel appends these three fields after the base
 * state. The two-argument constructor reads them back in that same order, so the two must stay in
 * step or the values shift.
 */
package app.viewpager.accessibility;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;


public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new Parcelable.ClassLoaderCreator<PagerSavedState>() {
        @Override
        public PagerSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new PagerSavedState(source, loader);
        }

        @Override
        public PagerSavedState createFromParcel(Parcel source) {
            // With no loader, a null ClassLoader is passed, so reading still goes through the same
            // two-argument constructor.
            return new PagerSavedState(source, null);
        }

        @Override
        public PagerSavedState[] newArray(int size) {
            return new PagerSavedState[size];
        }
    };
    public Parcelable adapterState;
    public int currentItem;
    public int scrollPosition;

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.currentItem);
        parcel.writeInt(this.scrollPosition);
        parcel.writeParcelable(this.adapterState, i);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.currentItem = parcel.readInt();
        this.scrollPosition = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    public PagerSavedState(Parcel parcel) {
        super(parcel);
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
