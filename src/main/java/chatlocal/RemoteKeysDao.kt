package chatlocal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The page tokens of a thread's message list, as the last loaded page gave them. */
data class RemoteKeys(
    val threadId: String,
    val nextPageToken: String?,
    val previousPageToken: String?,
)

@Dao
interface RemoteKeysDao {

    @Query("SELECT * FROM remote_keys WHERE threadId = :threadId")
    suspend fun getRemoteKey(threadId: String): RemoteKeys

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(keys: RemoteKeys)

    suspend fun saveRemoteKeys(threadId: String, nextPageToken: String?, previousPageToken: String?) =
        insert(RemoteKeys(threadId, nextPageToken, previousPageToken))
}
