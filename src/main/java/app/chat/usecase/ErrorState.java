/*
 * An Error marker of type ErrorOutcome, shared through instance. Any two ErrorState objects are
 * equal and hash alike. An ErrorObject prints the same but is never equal to one.
 */
package app.chat.usecase;

public final class ErrorState implements ErrorOutcome {
    public static final ErrorState instance = new ErrorState();

    @Override
    public int hashCode() {
        return 1541947045;
    }

    @Override
    public String toString() {
        return "Error";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ErrorState)) {
                return false;
            } else {
                ErrorState other1 = (ErrorState) other;
                return true;
            }
        }
        return true;
    }

}
