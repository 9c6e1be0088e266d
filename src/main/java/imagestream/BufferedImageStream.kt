/*
 * Gives this package a short name for Glide's recyclable buffered stream.
 */
package imagestream

typealias BufferedImageStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
