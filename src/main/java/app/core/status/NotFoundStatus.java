/*
 * Singleton status printed as "NotFound". Equality is by type, so every instance equals INSTANCE,
 * and the fixed hash code keeps that consistent.
 */
package app.core.status;

public final class NotFoundStatus {
    public static final NotFoundStatus INSTANCE = new NotFoundStatus();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotFoundStatus)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1754066427;
    }

    public final String toString() {
        return "NotFound";
    }
}
