package dispatchers

/** The app's dispatchers: IO for network and disk, Main for the UI, Default for computing. */
open class DispatchersProvider : CoroutineDispatchersProvider() {
    companion object {
        /** A pooled Room query of [argCount] arguments for [sql]; release it after use. */
        @JvmStatic
        fun acquireQuery(argCount: Int, sql: String): androidx.room.RoomSQLiteQuery =
            androidx.room.RoomSQLiteQuery.acquire(sql, argCount)
    }
}
