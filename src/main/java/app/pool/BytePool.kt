/*
 * Gives Glide's byte-array pool a name in this package.
 */
package app.pool

typealias BytePool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
