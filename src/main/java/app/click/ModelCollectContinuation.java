package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspension frame for buildGroupedItems. itemList, items and result keep its locals across a
 * suspension.
 */
public final class ModelCollectContinuation extends gu.c_2 {
    public ArrayList itemList;
    public Object result;
    public final MainActivityViewModel model;
    public List items;
    public int labelBits;

    public ModelCollectContinuation(MainActivityViewModel mainActivityViewModel,
                                    eu.e_2 continuation) {
        super(continuation);
        this.model = mainActivityViewModel;
    }

    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit of labelBits marks a resume. buildGroupedItems is re-entered with this
        // frame and a null first argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.model.buildGroupedItems(null, this);
    }
}
