package app.core.status;

/**
 * Singleton state whose equality is by type alone, so any instance equals INSTANCE, with a
 * matching constant hash code.
 */
public final class UnknownState {
    public static final UnknownState INSTANCE = new UnknownState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1219412868;
    }

    public final String toString() {
        // The text "Unknown" is shared with other status classes and doesn't identify this type.
        return "Unknown";
    }
}
