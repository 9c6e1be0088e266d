/*
 * Room data-access class that mirrors a given list of notification groups: stored groups missing
 * from it are deleted, then the list is upserted.
 */
package app.sync

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.NotificationGroupEntity

abstract class NotificationGroupSync {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertNotificationGroup(groups: List<NotificationGroupEntity>)
    @Query("SELECT * FROM NotificationGroupEntity")
    abstract suspend fun viewNotificationGroups(): List<NotificationGroupEntity>
    @Delete
    abstract suspend fun deleteNotificationGroup(groups: List<NotificationGroupEntity>)

    open suspend fun syncNotificationGroups(groups: List<NotificationGroupEntity>) {
        val oldGroups = viewNotificationGroups()
        // Stored groups whose id is no longer present in the new list
        val groupsToDelete = oldGroups.filter { old ->
            groups.none { new -> new.id == old.id }
        }
        deleteNotificationGroup(groupsToDelete)
        // REPLACE overwrites groups whose id was kept and adds new ones.
        insertNotificationGroup(groups)
    }
}
