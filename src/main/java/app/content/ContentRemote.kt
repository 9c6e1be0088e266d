package app.content

/**
 * Remote source of the app's content pages (the TaggedHolder of kind 21 holds it).
 */
interface ContentRemote
