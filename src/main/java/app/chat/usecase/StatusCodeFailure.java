/*
 * An ApiOutcome failure carrying an integer error code. Equality and hash both use the code alone,
 * so StatusCodeFailure(404) equals any other StatusCodeFailure(404). It never equals an
 * ErrorCodeFailure, even one that prints the same.
 */
package app.chat.usecase;

public final class StatusCodeFailure implements ApiOutcome {
    public final int errorCode;

    public StatusCodeFailure(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    @Override
    public int hashCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "Failure(errorCode=" + errorCode + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StatusCodeFailure)) {
                return false;
            } else {
                StatusCodeFailure other1 = (StatusCodeFailure) other;
                return (errorCode == other1.errorCode);
            }
        }
        return true;
    }
}
