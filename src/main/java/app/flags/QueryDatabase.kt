package app.flags

/** The Room database that WorkManager's queries run on. */
typealias QueryDatabase = androidx.room.RoomDatabase
