/*
 * A Success marker of type AttachResult, reached through instance. equals accepts any
 * SuccessObject and the fixed hash agrees with it, so separately created objects still compare
 * equal.
 */
package app.chat.usecase;

public final class SuccessObject implements AttachResult {
    @Override
    public int hashCode() {
        return -691177502;
    }

    @Override
    public String toString() {
        return "Success";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SuccessObject)) {
                return false;
            } else {
                SuccessObject other1 = (SuccessObject) other;
                return true;
            }
        }
        return true;
    }

    public static final SuccessObject instance = new SuccessObject();
}
