package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A push-notification group of a school, and whether this device is subscribed to it. */
@Entity(tableName = "NotificationGroupEntity")
data class NotificationGroupEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val orgId: Long?,
    val isSubscribed: Boolean,
)
