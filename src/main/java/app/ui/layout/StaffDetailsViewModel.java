/*
 * ViewModel holding four LiveData holders for a staff details screen. primaryDataView is the same
 * object as primaryLiveData, exposed under a second name.
 */
package app.ui.layout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class StaffDetailsViewModel extends ViewModel {
    public final MutableLiveData primaryLiveData = new MutableLiveData();
    /**
     * An alias, not a copy: a value set through either name is seen through both.
     */
    public final MutableLiveData primaryDataView = this.primaryLiveData;
    public final MutableLiveData secondaryLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public final MutableLiveData<java.util.Map<Integer, String>> eventLiveData = new MutableLiveData<>();

}
