package migration

/**
 * A data store that runs one transform of its data (the migrations, before the first read).
 */
fun interface MigrationApi {
    suspend fun update(transform: MigrationStep)
}
