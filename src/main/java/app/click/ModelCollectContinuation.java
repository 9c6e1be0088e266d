/*
 * Suspension frame for MainActivityViewModel.buildGroupedItems. Its fields carry the lists, the
 * label and the last result across a suspension, and invokeSuspend re-enters buildGroupedItems
 * with this frame.
 */
package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelCollectContinuation extends ContinuationImpl {
    public ArrayList itemList;
    public Object result;
    public final MainActivityViewModel model;
    public List items;
    public int labelBits;

    public ModelCollectContinuation(MainActivityViewModel mainActivityViewModel,
                                    Continuation continuation) {
        super(continuation);
        this.model = mainActivityViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells buildGroupedItems that this frame is being resumed, not freshly
        // entered.
        this.labelBits |= Integer.MIN_VALUE;
        return this.model.buildGroupedItems(null, this);
    }
}
