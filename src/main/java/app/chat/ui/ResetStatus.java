/*
 * Singleton ChatStatus: equals matches any ResetStatus, hashCode is a constant, and toString gives
 * "Reset".
 */
package app.chat.ui;

public final class ResetStatus extends ChatStatus {
    public static final ResetStatus INSTANCE = new ResetStatus();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ResetStatus;
    }

    @Override
    public final int hashCode() {
        return 615372211;
    }

    @Override
    public final String toString() {
        return "Reset";
    }
}
