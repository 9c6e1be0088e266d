/*
 * Immutable wrapper for one int count, set once in the constructor.
 */
package forms.ui;

public final class CountHolder {
    public final int count;

    public CountHolder(int i) {
        this.count = i;
    }
}
