package app.encoding

/** Writes data into a file (Glide's encoder of any data). */
typealias FileEncoder = com.bumptech.glide.load.Encoder<Any>
