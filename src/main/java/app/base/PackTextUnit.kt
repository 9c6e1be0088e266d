package app.base

/** A TextUnit's packed form: the unit type in bits 32..39, the float bits of [value] below. */
fun packTextUnit(value: Float, unitType: Long): Long = unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
