/*
 * Third party that served a resource. Every field is nullable, and RumParsers.parseProviderType
 * matches Type against its wire strings exactly.
 */
package rum

/**
 * The third party that served a resource.
 */
data class ProviderInfo(
    val domain: String?,
    val name: String?,
    val type: Type?
) {
    enum class Type(val jsonValue: String) {
        AD("ad"),
        ADVERTISING("advertising"),
        ANALYTICS("analytics"),
        CDN("cdn"),
        CONTENT("content"),
        CUSTOMER_SUCCESS("customer-success"),
        /**
         * This wire value has a space where CUSTOMER_SUCCESS and TAG_MANAGER use a hyphen.
         */
        FIRST_PARTY("first party"),
        HOSTING("hosting"),
        MARKETING("marketing"),
        OTHER("other"),
        SOCIAL("social"),
        TAG_MANAGER("tag-manager"),
        UTILITY("utility"),
        VIDEO("video")
    }
}
