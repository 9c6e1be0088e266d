package app.flags;

public final class OneShotValue<T> {

    public final T value;
    public boolean consumed;

    public OneShotValue(T obj) {
        this.value = obj;
        this.consumed = false;
    }

    // Hands out the value on the first call only; later calls get null.
    public final T consume() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }

    // The names the readers use for consume().
    public final T take() {
        return consume();
    }

    public final T getContentIfNotHandled() {
        return consume();
    }

    // The value whether or not it was handled already.
    public final T peekContent() {
        return this.value;
    }

    // The same, under the name Kotlin readers use (content).
    public final T getContent() {
        return this.value;
    }

    // The same, under the name other readers use (data).
    public final T getData() {
        return this.value;
    }
}
