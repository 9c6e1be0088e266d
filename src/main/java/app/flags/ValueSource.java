package app.flags;

/**
 * Supplies one value on demand; each subclass defines what get returns.
 */
public abstract class ValueSource {
    public abstract Object get();
}
