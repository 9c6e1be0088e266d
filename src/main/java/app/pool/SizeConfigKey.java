/*
 * A mutable bitmap lookup key. A caller fills in width, height and config, uses the key in a hash
 * lookup, then calls offer to hand it back to its KeyPool, which keeps it only while fewer than 20
 * keys are spare.
 */
package app.pool;

import android.graphics.Bitmap;

/**
 * A bitmap lookup key: width, height and config.
 */
public final class SizeConfigKey implements PoolKey {
    private final KeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public SizeConfigKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizeConfigKey)) {
            return false;
        }
        SizeConfigKey key = (SizeConfigKey) other;
        // Config is compared by reference, which is enough for enum constants; a null config
        // matches only another null.
        return width == key.width && height == key.height && config == key.config;
    }

    @Override
    public int hashCode() {
        // Example: 100x200 gives 31*100+200 = 3300, then 31*3300 plus the config's hash, or plus 0
        // when config is null.
        int result = width;
        result = 31 * result + height;
        return 31 * result + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}
