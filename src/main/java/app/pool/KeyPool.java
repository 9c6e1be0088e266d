package app.pool;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Up to 20 spare lookup keys, so a lookup reuses a key instead of allocating one.
 */
public final class KeyPool {
    private static final int MAX_SIZE = 20;

    public final int kind;
    public final Queue<PoolKey> queue = new ArrayDeque<>(MAX_SIZE);

    public KeyPool(int kind) {
        this.kind = kind;
    }

    /** A new key of this pool. */
    public PoolKey create() {
        return new SizeConfigKey(this);
    }

    public void offer(PoolKey key) {
        if (queue.size() < MAX_SIZE) {
            queue.offer(key);
        }
    }
}
