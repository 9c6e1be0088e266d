/*
 * Event saying the page at index was selected. Equality and hash code depend only on index, and
 * toString joins the prefix, the index and a closing parenthesis.
 */
package app.pages;

import util.HashUtils;

public final class OnPageSelected implements PagesEvent {
    public final int index;

    public OnPageSelected(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof OnPageSelected) && this.index == ((OnPageSelected) obj).index);
    }

    public final int hashCode() {
        return this.index;
    }

    public final String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("OnPageSelected(index="), this.index, ")");
    }
}
