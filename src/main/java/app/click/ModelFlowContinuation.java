package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.Iterator;

/**
 * Suspension frame for subscribeToGroups. iterator, item and value hold loop state across a
 * suspension, and a resume re-enters with nulls and false.
 */
public final class ModelFlowContinuation extends gu.c_2 {
    public Iterator iterator;
    public MainActivityViewModel model;
    public Object result;
    public Object value;
    public final MainActivityViewModel outerModel;
    public Object item;
    public int labelBits;

    public ModelFlowContinuation(MainActivityViewModel mainActivityViewModel,
                                 eu.e_2 continuation) {
        super(continuation);
        this.outerModel = mainActivityViewModel;
    }

    public final Object k(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outerModel.subscribeToGroups(null, null, false, this);
    }
}
