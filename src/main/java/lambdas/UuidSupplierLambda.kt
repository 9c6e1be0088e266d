/*
 * Supplies a fresh random UUID string for kind 0 and null for any other kind; the companion holds
 * one shared instance per kind.
 */
package lambdas

import java.util.UUID

class UuidSupplierLambda(
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when(kind) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER = UuidSupplierLambda(0)
        @JvmField
        val NULL_SUPPLIER_1 = UuidSupplierLambda(1)
        @JvmField
        val NULL_SUPPLIER_2 = UuidSupplierLambda(2)
    }
}
