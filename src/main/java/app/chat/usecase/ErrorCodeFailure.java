/*
 * A failure result carrying an integer error code and compared by value: two instances are equal
 * exactly when their codes match.
 */
package app.chat.usecase;

public final class ErrorCodeFailure implements ApiResult {
    public final int errorCode;

    public ErrorCodeFailure(int errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * Uses the code itself as the hash, which keeps it consistent with equals. A StatusCodeFailure
     * with the same code prints alike but is never equal.
     */
    @Override
    public int hashCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Failure(errorCode=");
        sb.append(errorCode);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ErrorCodeFailure)) {
                return false;
            } else {
                ErrorCodeFailure other1 = (ErrorCodeFailure) other;
                return errorCode == other1.errorCode;
            }
        }
        return true;
    }
}
