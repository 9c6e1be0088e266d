package app.imageload.source

/** Where Glide got an image from (memory, disk cache, remote...). */
typealias ImageDataSource = com.bumptech.glide.load.DataSource
