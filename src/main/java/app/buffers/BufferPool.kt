package app.buffers

/** Glide's pool of byte and int arrays, from which the stream encoder borrows its buffer. */
typealias BufferPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
