package models

/** A post of the class stream, as the stream list shows it. */
typealias StreamUi = hi.StreamItem
