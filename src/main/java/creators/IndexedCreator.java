package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.pager.FragmentPagerSavedState;

/**
 * Creator of the pager's saved state (kind 6), reading the nested state with the given loader.
 */
@SuppressWarnings("rawtypes")
public final class IndexedCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new FragmentPagerSavedState(in, loader);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new FragmentPagerSavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new FragmentPagerSavedState[size];
    }
}
