package app.marker

/** Marks the constructor that sizes a coded byte buffer. */
class SizeTag
