package app.feed2;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

public abstract class FeedViewModelBase<T> extends DataSource.Factory<String, T> {
    public PagedDataSource currentState;
    public final MutableLiveData stateData = new MutableLiveData();
    /**
     * Same object as stateData, not a copy; both names refer to one holder.
     */
    public final MutableLiveData stateDataView = this.stateData;

    public abstract PagedDataSource createInitialState();

    /**
     * The paged list's factory call: builds a new source, keeps it as the current one, publishes
     * it to the watchers of its load states, and hands it to the paging library.
     */
    @Override
    public DataSource<String, T> create() {
        PagedDataSource source = createInitialState();
        currentState = source;
        stateData.postValue(source);
        return new PagedDataSourceAdapter<T>(source);
    }

    /** The sources this factory built, the latest last. */
    public LiveData<PagedDataSource<?>> getSourceLiveData() {
        return stateData;
    }
}
