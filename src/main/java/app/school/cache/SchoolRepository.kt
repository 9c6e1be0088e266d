/*
 * Keeps the stored school list and the in-memory SchoolCache in step. updateSchools merges a
 * remote list with stored selection flags, converts it to OrganizationEntity rows and writes both
 * stores. setSchoolSelected changes one school's flag in the database, then mirrors that change in
 * the cache.
 */
package app.school.cache

import app.sync.SchoolSync as SchoolRoomSyncDataSource
import bb.OrganizationEntity
import ds.RoomDataMapper
import kotlinx.collections.immutable.toPersistentList
import qg.Organization
import schoolcache.SchoolCache
import app.pbis.data.KeyValueStore as KeyValueDataSource

class SchoolRepository(
    private val organizationDao: SchoolRoomSyncDataSource,
    private val roomDataMapper: RoomDataMapper,
    private val cache: SchoolCache,
    private val keyValueDataSource: KeyValueDataSource
) {
    
    suspend fun updateSchools(organizations: List<Organization>) {
        // Load existing schools from the database to preserve selection during updates
        val existingSchools = organizationDao.getSchools()
        // Matching is by majorOrganizationId, and the first stored match wins. For example, if
        // stored id 7 is selected and remote id 7 is not, the merged entry is selected. Remote
        // schools with no stored match keep their own flag.
        val organizationList = organizations.map { remoteOrganization ->
            val existingOrganization = existingSchools.firstOrNull { it.majorOrganizationId == remoteOrganization.majorOrganizationId }
            if (existingOrganization != null) {
                remoteOrganization.copy(isSelected = existingOrganization.isSelected)
            } else {
                remoteOrganization
            }
        }
        // The details fields are flattened into the entity, and isSelected comes from the merged
        // list rather than the raw remote one.
        val roomOrganizations =
            organizationList.map { remoteOrganization ->
                OrganizationEntity(
                    majorOrganizationId = remoteOrganization.majorOrganizationId,
                    schoolName = remoteOrganization.schoolName,
                    portalUrl = remoteOrganization.portalUrl,
                    schoolUrl = remoteOrganization.schoolUrl,
                    districtName = remoteOrganization.districtName,
                    dbHost = remoteOrganization.details.dbHost,
                    dbSchema = remoteOrganization.details.dbSchema,
                    isSelected = remoteOrganization.isSelected,
                    swordCode = remoteOrganization.details.swordCode,
                    schoolMeasureUnit = remoteOrganization.details.schoolMeasureUnit,
                    channelUrl = remoteOrganization.channelUrl
                )
            }
        // The database is written before the cache, so if syncSchools throws, the cache keeps its
        // previous list.
        organizationDao.syncSchools(roomOrganizations)
        cache.updateSchools(organizationList.toPersistentList())
    }

    suspend fun setSchoolSelected(majorOrganizationId: Long, isSelected: Boolean) {
        if (isSelected) {
            organizationDao.setSelectedOrganization(majorOrganizationId)
        } else {
            organizationDao.setUnselectedOrganization(majorOrganizationId)
        }
        // The cache is rebuilt from its current value rather than reloaded from the database. An
        // id that is absent from the cache leaves the list unchanged.
        val newList = cache.schools.value.map { school ->
            if (school.majorOrganizationId == majorOrganizationId) {
                school.copy(isSelected = isSelected)
            } else {
                school
            }
        }
        cache.updateSchools(newList.toPersistentList())
    }
    
}
