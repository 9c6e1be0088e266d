package app.flags;

/**
 * Supplies one value on demand; each subclass defines what get returns.
 */
public abstract class ValueSource<T> {
    public abstract T get();

    // Kotlin readers use source.value and source.read() for get().
    public final T getValue() {
        return get();
    }

    public final T read() {
        return get();
    }
}
