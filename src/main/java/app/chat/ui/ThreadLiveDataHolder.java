/*
 * ViewModel with three MutableLiveData objects under several names: firstState, firstLiveData and
 * isRecording are one; secondState, secondLiveData and recordedFile another; thirdState and
 * thirdLiveData the third.
 */
package app.chat.ui;

public final class ThreadLiveDataHolder extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData firstState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData secondState = new androidx.lifecycle.MutableLiveData();
    /**
     * Field initializers run top to bottom, so an alias must stay below the field it copies or it
     * will hold null.
     */
    public final androidx.lifecycle.MutableLiveData secondLiveData = secondState;
    public final androidx.lifecycle.MutableLiveData firstLiveData = firstState;
    public final androidx.lifecycle.MutableLiveData thirdState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData thirdLiveData = thirdState;
    /** The recorder sheet's names: whether it records now, and the file it recorded. */
    public final androidx.lifecycle.MutableLiveData isRecording = firstState;
    public final androidx.lifecycle.MutableLiveData recordedFile = secondState;
}
