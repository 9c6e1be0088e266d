/*
 * Singleton ChatStatus whose equals matches any ErrorStatus, with a constant hash and the text
 * "Error" from toString.
 */
package app.chat.ui;

public final class ErrorStatus extends ChatStatus {
    public static final ErrorStatus INSTANCE = new ErrorStatus();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ErrorStatus;
    }

    @Override
    public final int hashCode() {
        return 603753068;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
