package app.common

import com.bumptech.glide.load.engine.cache.DiskCache

/** Hands a decode job the disk cache it reads and writes. */
fun interface CacheProvider {
    fun getDiskCache(): DiskCache
}
