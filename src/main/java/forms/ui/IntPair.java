package forms.ui;

/**
 * Immutable pair of ints, both set only in the constructor.
 */
public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    // The names the disclosure navigation reads: the question's id and its row.
    public final int getQuestionId() {
        return first;
    }

    public final int getQuestionPosition() {
        return second;
    }
}
