package app.chat.ui;

public final class ThreadLiveDataHolder extends androidx.lifecycle.v1_2 {
    public final androidx.lifecycle.w0_2 firstState = new androidx.lifecycle.w0_2();
    public final androidx.lifecycle.w0_2 secondState = new androidx.lifecycle.w0_2();
    /**
     * Each *LiveData field aliases its *State field; setting one is visible through the other.
     */
    public final androidx.lifecycle.w0_2 secondLiveData = secondState;
    public final androidx.lifecycle.w0_2 firstLiveData = firstState;
    public final androidx.lifecycle.w0_2 thirdState = new androidx.lifecycle.w0_2();
    public final androidx.lifecycle.w0_2 thirdLiveData = thirdState;
}
