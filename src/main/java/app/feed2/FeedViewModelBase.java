package app.feed2;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public abstract class FeedViewModelBase extends BaseViewModel {
    public PagedDataSource currentState;
    public final MutableLiveData stateData = new MutableLiveData();
    /**
     * Same object as stateData, not a copy; both names refer to one holder.
     */
    public final MutableLiveData stateDataView = this.stateData;

    public abstract PagedDataSource createInitialState();
}
