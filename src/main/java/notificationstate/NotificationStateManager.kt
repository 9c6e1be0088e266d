package notificationstate

import app.notifications.mapper.ClassInfoMapper
import app.pbis.data.KeyValueStoreImpl
import app.sync.DeviceFetcher
import app.sync.NotificationGroupSync
import newsstate.NewsArticlesState

/** The stored push state: the device and notification-group tables, kept values and the news read state. */
class NotificationStateManager(
    val devices: DeviceFetcher,
    val groups: NotificationGroupSync,
    val mapper: ClassInfoMapper,
    val keyValueStore: KeyValueStoreImpl,
    val newsArticlesState: NewsArticlesState
)
