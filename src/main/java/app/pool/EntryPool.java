package app.pool;

/**
 * A disk cache of entries: an entry is removed once it is marked for removal and its last open
 * source is closed.
 */
public interface EntryPool {
    void removeEntry(PoolEntry entry);
}
