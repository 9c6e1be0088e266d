package app.pool;

/**
 * A lookup key that goes back to its pool once used.
 */
public interface PoolKey {
    void offer();
}
