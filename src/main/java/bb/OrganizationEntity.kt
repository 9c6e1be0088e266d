package bb

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A school (organization) as stored in the "schools" table. */
@Entity(tableName = "schools")
data class OrganizationEntity(
    @PrimaryKey val majorOrganizationId: Long,
    val schoolName: String,
    val portalUrl: String?,
    val schoolUrl: String?,
    val districtName: String?,
    val dbHost: String?,
    val dbSchema: String?,
    val isSelected: Boolean,
    val swordCode: String?,
    val schoolMeasureUnit: String?,
    val channelUrl: String?,
) {
    /** The row's key. */
    val id: Long get() = majorOrganizationId
}
