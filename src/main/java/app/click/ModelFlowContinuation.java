/*
 * Suspension frame for MainActivityViewModel.subscribeToGroups. Its iterator, model, value, item
 * and label fields keep the loop state across suspensions. invokeSuspend resumes the loop by
 * calling subscribeToGroups with null arguments, false and this frame.
 */
package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelFlowContinuation extends ContinuationImpl {
    public Iterator iterator;
    public MainActivityViewModel model;
    public Object result;
    public Object value;
    public final MainActivityViewModel outerModel;
    public Object item;
    public int labelBits;

    public ModelFlowContinuation(MainActivityViewModel mainActivityViewModel,
                                 Continuation continuation) {
        super(continuation);
        this.outerModel = mainActivityViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume of the saved frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outerModel.subscribeToGroups(null, null, false, this);
    }
}
