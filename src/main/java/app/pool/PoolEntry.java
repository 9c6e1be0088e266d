package app.pool;

/**
 * One cache entry: how many sources read it now, and whether it is to be removed once they close.
 */
public final class PoolEntry {
    public int openSources;
    public boolean pendingRemoval;
}
