/*
 * Stateless singleton UI state named Empty: any two EmptyState objects are equal, and the fixed
 * hash code keeps hashing consistent with that.
 */
package app.pages;

public final class EmptyState implements PagesUiState {
    public static final EmptyState INSTANCE = new EmptyState();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyState);
    }

    public final int hashCode() {
        return 1417100326;
    }

    public final String toString() {
        return "Empty";
    }
}
