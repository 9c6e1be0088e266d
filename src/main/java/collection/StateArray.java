package collection;

/**
 * Values keyed by int, kept sorted by key (the loader manager's store of loader states, as
 * androidx.collection's SparseArrayCompat keeps it). Removed entries are marked and compacted on
 * the next read of the size.
 */
public final class StateArray {
    private static final Object DELETED = new Object();

    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    /** The number of stored entries. */
    public int size() {
        if (garbage) {
            gc();
        }
        return count;
    }

    /** The value of the entry at [index], in key order. */
    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    values[i] = null;
                }
                kept++;
            }
        }
        garbage = false;
        count = kept;
    }
}
