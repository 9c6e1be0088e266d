/*
 * A Success marker of type SuccessSignal, shared through instance. Any two SuccessState objects
 * are equal and hash alike. A SuccessObject prints the same but is never equal to one.
 */
package app.chat.usecase;

public final class SuccessState implements SuccessSignal {
    public static final SuccessState instance = new SuccessState();

    @Override
    public int hashCode() {
        return 886629775;
    }

    @Override
    public String toString() {
        return "Success";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SuccessState)) {
                return false;
            } else {
                SuccessState other1 = (SuccessState) other;
                return true;
            }
        }
        return true;
    }

}
