package app.feed2;

import androidx.lifecycle.w0_2;

import app.base.BaseViewModel;

public abstract class FeedViewModelBase extends BaseViewModel {
    public PagedDataSource currentState;
    public final w0_2 stateData = new w0_2();
    /**
     * Same object as stateData, not a copy; both names refer to one holder.
     */
    public final w0_2 stateDataView = this.stateData;

    public abstract PagedDataSource createInitialState();
}
