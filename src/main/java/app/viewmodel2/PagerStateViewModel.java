/*
 * ViewModel that owns a StateArray of setups for its whole life and resets it in onCleared, which
 * the ViewModel framework calls once the owner is gone for good; factory is a shared static
 * instance.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.chat.usecase.StringBuilderUtils;

import collection.StateArray;

public final class PagerStateViewModel extends ViewModel {
    public static final FeatureContextStoreContract factory = new FeatureContextStoreContract(0);
    public final StateArray setups = new StateArray();

    @Override
    public final void onCleared() {
        StateArray array = this.setups;
        int size = array.size();
        if (size > 0) {
            Object first = array.valueAt(0);
            StringBuilderUtils.check(first);
            throw null;
        } else {
            // Release every stored entry before resetting the array.
            size = array.count;
            // Slots are nulled up to count in the backing array so it keeps no references.
            Object[] values = array.values;
            for (int index = 0; index < size; ++index) {
                values[index] = null;
            }
        }
        array.count = 0;
        array.garbage = false;
    }
}
