package chat.ui.navigation

import android.os.Bundle

/**
 * Type used for navigation arguments.
 *
 * Subclasses implement [parseValue], [put], [get], and [getName].
 *
 * @param T nav argument type
 * @param isNullable true to indicate that this type supports passing a null value.
 */
public abstract class NavArgType<T : Any?>(
    @JvmField
    public val isNullable: Boolean
) {

    /**
     * Sets the Bundle's [key] to the [value] where [value] is of type [T].
     */
    public abstract fun put(bundle: Bundle, key: String, value: T?)

    /**
     * Retrieves [T] from the [key].
     */
    public abstract fun get(key: String, bundle: Bundle): T?

    /**
     * Calls [parseValue] with [value]; [previousValue] is not used here.
     *
     * @param value default value represented as a String.
     * @param previousValue previously parsed value.
     */
    public open fun parseDefault(value: String, previousValue: Any?): T =
        parseValue(value)

    /**
     * Converts the [value] argument into a type [T].
     */
    public abstract fun parseValue(value: String): T

    /**
     * The name of this type, returned by [toString].
     */
    public abstract fun getName(): String

    public companion object {
        @JvmField
        public val intType = IndexedNavArgType(5, 0)

        @JvmField
        public val longType = IndexedNavArgType(8, 0)

        @JvmField
        public val floatType = IndexedNavArgType(4)

        @JvmField
        public val boolType = IndexedNavArgType(7, 0)

        @JvmField
        public val stringType = IndexedNavArgType(6)

        @JvmField
        public val intArrayType = IndexedNavArgType(3, 0)

        @JvmField
        public val stringArrayType = IndexedNavArgType(2)

        @JvmField
        public val doubleType = IndexedNavArgType(1, 0)

        @JvmField
        public val serializableType = IndexedNavArgType(0)

        @JvmField
        public val parcelableArrayType = IndexedNavArgType(10)

        @JvmField
        public val parcelableType = IndexedNavArgType(9)
    }

    /**
     * Final, so every subclass prints as its getName() value. A subclass changes how it prints
     * only by overriding getName.
     */
    final override fun toString(): String = getName()

}
