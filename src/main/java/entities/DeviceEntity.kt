package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one device this app registered for push notifications (always row 1) and the id the server
 * gave it.
 */
@Entity(tableName = "device")
data class DeviceEntity(
    @PrimaryKey val id: Int = 1,
    val deviceId: Long,
)
