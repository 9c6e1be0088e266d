/*
 * Shared instance of a MoreMenuClickListener subclass, exposed as INSTANCE.
 */
package app.click;

public final class ObjectOne extends MoreMenuClickListener {
    public static final ObjectOne INSTANCE = new ObjectOne();
}
