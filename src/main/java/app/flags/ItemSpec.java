/*
 * Abstract item description: an int kind, text label and untyped value.
 */
package app.flags;

public abstract class ItemSpec {
    public abstract int getKind();

    public abstract String getLabel();

    public abstract Object getValue();
}
