package app.core.status;

/**
 * Singleton status, equal to any instance of its type, with a constant hash.
 */
public final class UnknownStatus {
    public static final UnknownStatus INSTANCE = new UnknownStatus();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownStatus)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -121730909;
    }

    public final String toString() {
        // Shares the string "Unknown" with other types; compare by class.
        return "Unknown";
    }
}
