/*
 * Immutable wrapper for one int position, fixed at construction.
 */
package forms.ui;

public final class IndexHolder {
    public final int position;

    public IndexHolder(int i) {
        this.position = i;
    }
}
