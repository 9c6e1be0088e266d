package app.ui.layout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

public final class StaffDetailsViewModel extends ViewModel {
    public final w0_2 primaryLiveData = new w0_2();
    /**
     * Same object as primaryLiveData, so both names see every value set through either one.
     */
    public final w0_2 primaryDataView = this.primaryLiveData;
    public final w0_2 secondaryLiveData = new w0_2();
    public final w0_2 errorLiveData = new w0_2();
    public final w0_2 eventLiveData = new w0_2();

}
