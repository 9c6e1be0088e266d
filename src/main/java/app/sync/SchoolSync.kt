/*
 * Room data-access class for schools stored as OrganizationEntity: syncSchools deletes stored
 * schools absent from a new list and upserts the list, and two queries set or clear isSelected for
 * every row of one majorOrganizationId.
 */
package app.sync

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import bb.OrganizationEntity as SchoolEntity

abstract class SchoolSync {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addSchool(schools: List<SchoolEntity>)
    @Query("select * from schools")
    abstract suspend fun getSchools(): List<SchoolEntity>
    @Delete
    abstract suspend fun deleteSchool(schools: List<SchoolEntity>)
    @Query("UPDATE schools SET isSelected = 1 WHERE majorOrganizationId = :majorOrganizationId")
    abstract suspend fun setSelectedOrganization(majorOrganizationId: Long)
    @Query("UPDATE schools SET isSelected = 0 WHERE majorOrganizationId = :majorOrganizationId")
    abstract suspend fun setUnselectedOrganization(majorOrganizationId: Long)

    open suspend fun syncSchools(schools: List<SchoolEntity>) {
        val oldSchools = getSchools()
        // Stored schools whose id is no longer present in the new list
        val schoolsToDelete = oldSchools.filter { old ->
            schools.none { new -> new.id == old.id }
        }
        deleteSchool(schoolsToDelete)
        // REPLACE writes every column from the new entities, including isSelected, so selection
        // flags after a sync are those the incoming list carries.
        addSchool(schools)
    }
}
