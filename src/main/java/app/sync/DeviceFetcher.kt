/*
 * Room data-access class keeping one saved device: fetchDevice deletes the row with id 1, if
 * present, then inserts the given device.
 */
package app.sync

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entities.DeviceEntity

abstract class DeviceFetcher {
    @Query("SELECT * FROM device WHERE id = 1")
    abstract suspend fun getSavedDevice(): DeviceEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveDevice(newDevice: DeviceEntity)
    @Delete
    abstract suspend fun deleteDevice(oldDevice: DeviceEntity)

    open suspend fun fetchDevice(device: DeviceEntity) {
        // First, find the old device entity with id 1
        val savedDevice = getSavedDevice()

        savedDevice?.let { deleteDevice(it) }

        // With REPLACE, a clash with any stored key overwrites that row instead of failing.
        saveDevice(device)
    }
}
