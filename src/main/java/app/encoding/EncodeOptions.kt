package app.encoding

/** The options an encoder is given (Glide's). */
typealias EncodeOptions = com.bumptech.glide.load.Options
