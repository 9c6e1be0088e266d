/*
 * A shared Error marker of type ErrorSignal, reached through instance. equals treats any two
 * ErrorObjects as equal and matches the fixed hash, so a freshly made one still equals instance.
 */
package app.chat.usecase;

public final class ErrorObject implements ErrorSignal {
    @Override
    public int hashCode() {
        return -1481630528;
    }

    @Override
    public String toString() {
        return "Error";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ErrorObject)) {
                return false;
            } else {
                ErrorObject other1 = (ErrorObject) other;
                return true;
            }
        }
        return true;
    }

    public static final ErrorObject instance = new ErrorObject();
}
