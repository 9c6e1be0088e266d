/*
 * Stateless singleton UI state named InitialLoad: equality holds for any InitialLoadState object,
 * and the hash code is a fixed constant to match.
 */
package app.pages;

public final class InitialLoadState implements PagesUiState {
    public static final InitialLoadState INSTANCE = new InitialLoadState();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof InitialLoadState);
    }

    public final int hashCode() {
        return 1182580323;
    }

    public final String toString() {
        return "InitialLoad";
    }
}
