package app.descriptor

/** A field of an encoded message: its name and its properties by annotation class. */
class Descriptor(val name: String, val properties: Map<*, *>)
