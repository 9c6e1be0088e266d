package qg

/** A school (organization) of the parent organization, as the app holds it in memory. */
data class Organization(
    val majorOrganizationId: Long,
    val schoolName: String,
    val portalUrl: String?,
    val schoolUrl: String?,
    val districtName: String?,
    val details: Details,
    val isSelected: Boolean,
    val channelUrl: String?,
) {
    /** Where the school's data lives and how it measures. */
    data class Details(
        val dbHost: String?,
        val dbSchema: String?,
        val swordCode: String?,
        val schoolMeasureUnit: String?,
    )
}
