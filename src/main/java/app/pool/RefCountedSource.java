/*
 * Wraps a pooled entry's Source. On its first close it lowers the entry's open-source count, and
 * removes the entry from its pool once no sources remain and removal is pending.
 */
package app.pool;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

public final class RefCountedSource extends ForwardingSource {
    public boolean closed;
    public final EntryPool pool;

    public final PoolEntry entry;

    public RefCountedSource(Source source, EntryPool pool, PoolEntry entry) {
        super(source);
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The flag makes repeated closes count only once; the delegate is still closed on every
        // call.
        if (!this.closed) {
            this.closed = true;
            EntryPool pool = this.pool;
            PoolEntry entry = this.entry;
            // Locks the pool so the count and the removal check stay consistent with other threads
            // that use the same pool.
            synchronized (pool) {
                // Remove the entry once its last open source is closed and it is marked for removal.
                if (--entry.openSources == 0 && entry.pendingRemoval) {
                    pool.removeEntry(entry);
                }
            }
        }
    }
}
