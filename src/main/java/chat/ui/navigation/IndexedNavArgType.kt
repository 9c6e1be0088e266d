/*
 * Stores, reads and parses navigation arguments by kind. put chooses the Bundle writer for the
 * kind, get reads back whatever the key holds, and parseValue turns a default-value string into
 * the kind's value. The one-argument constructor makes a nullable type, and the two-argument one,
 * whose Int is ignored, makes a non-nullable one.
 */
package chat.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The built-in argument types in one class; [kind] picks the type: 0 serializable, 1 double,
 * 2 string array, 3 int array, 4 float, 5 int, 6 string, 7 boolean, 8 long, 9 parcelable,
 * 10 parcelable array. The two-argument form is a type that takes no null value.
 */
class IndexedNavArgType private constructor(
    @JvmField val kind: Int,
    nullable: Boolean
) : NavArgType<Any?>(nullable) {

    constructor(kind: Int) : this(kind, true)

    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") notNullable: Int) : this(kind, false)

    @Suppress("UNCHECKED_CAST")
    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (kind) {
            0 -> bundle.putSerializable(key, value as Serializable?)
            1 -> bundle.putDouble(key, value as Double)
            2 -> bundle.putStringArray(key, value as Array<String>?)
            3 -> bundle.putIntArray(key, value as IntArray?)
            4 -> bundle.putFloat(key, value as Float)
            5 -> bundle.putInt(key, value as Int)
            6 -> bundle.putString(key, value as String?)
            7 -> bundle.putBoolean(key, value as Boolean)
            8 -> bundle.putLong(key, value as Long)
            9 -> bundle.putParcelable(key, value as Parcelable?)
            else -> bundle.putParcelableArray(key, value as Array<Parcelable>?)
        }
    }

    @Suppress("DEPRECATION")
    override fun get(key: String, bundle: Bundle): Any? = bundle.get(key)

    /**
     * Kinds 0, 9 and 10 have no parser and throw, naming the type, as in "parcelable does not
     * support default values". The array kinds wrap the one parsed value.
     */
    override fun parseValue(value: String): Any? = when (kind) {
        1 -> value.toDouble()
        2 -> arrayOf(value)
        3 -> intArrayOf(parseInt(value))
        4 -> value.toFloat()
        5 -> parseInt(value)
        // The literal text "null" gives a null string.
        6 -> if (value == "null") null else value
        7 -> when (value) {
            "true" -> true
            "false" -> false
            else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
        }
        8 -> parseLong(value)
        else -> throw UnsupportedOperationException("${getName()} does not support default values")
    }

    override fun getName(): String = when (kind) {
        0 -> "serializable"
        1 -> "double"
        2 -> "string[]"
        3 -> "integer[]"
        4 -> "float"
        5 -> "integer"
        6 -> "string"
        7 -> "boolean"
        8 -> "long"
        9 -> "parcelable"
        else -> "parcelable[]"
    }

    /**
     * Hex needs the 0x prefix: "0x1F" gives 31 and "31" gives 31. Any other text that does not
     * parse throws NumberFormatException.
     */
    private fun parseInt(value: String): Int =
        if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()

    private fun parseLong(value: String): Long {
        // A trailing L is dropped before parsing, so "0x10L" gives 16 and "10L" gives 10.
        val digits = if (value.endsWith("L")) value.dropLast(1) else value
        return if (digits.startsWith("0x")) digits.substring(2).toLong(16) else digits.toLong()
    }
}
