package app.core.status;

/**
 * Singleton status whose equality is by type alone, with a constant hash code matching that rule.
 */
public final class UnknownError {
    public static final UnknownError INSTANCE = new UnknownError();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownError)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2079480514;
    }

    public final String toString() {
        // Prints the same text as other Unknown status types, so tell them apart by type, not by
        // string.
        return "Unknown";
    }
}
