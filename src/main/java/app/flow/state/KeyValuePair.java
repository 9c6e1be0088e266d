/*
 * Pairs a FormsResult key with a c1_2 value in final fields, and the constructor accepts nulls.
 */
package app.flow.state;

import app.forms.FormsResult;
import lv.c1_2;

public final class KeyValuePair {

    public final FormsResult key;

    public final c1_2 value;

    public KeyValuePair(FormsResult formsResult, c1_2 valueBox) {
        this.key = formsResult;
        this.value = valueBox;
    }
}
