/*
 * A ChatStateHolder singleton that stands for success and prints as "Success".
 */
package app.continuations.result;

public final class SuccessResult extends ChatStateHolder {
    public static final SuccessResult INSTANCE = new SuccessResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any SuccessResult counts as equal, not only INSTANCE, which is why hashCode returns one
        // fixed value for all of them.
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1553552269;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
