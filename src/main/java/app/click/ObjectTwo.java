/*
 * Shared instance of another MoreMenuClickListener subclass, exposed as INSTANCE.
 */
package app.click;

public final class ObjectTwo extends MoreMenuClickListener {
    public static final ObjectTwo INSTANCE = new ObjectTwo();
}
