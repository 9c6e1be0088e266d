package app.flags;

public final class OneShotValue {

    public final Object value;
    public boolean consumed;

    public OneShotValue(Object obj) {
        this.value = obj;
        this.consumed = false;
    }

    // Hands out the value on the first call only; later calls get null.
    public final Object consume() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
