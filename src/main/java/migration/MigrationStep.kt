package migration

/**
 * Runs each migration that applies to the data, in order, and records its clean-up in cleanUps
 * for the caller to run once the migrated data is stored.
 */
class MigrationStep(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    private val unused: Any?
) {
    suspend fun apply(startingData: Any?): Any? {
        var data = startingData
        for (migration in migrations) {
            @Suppress("UNCHECKED_CAST")
            migration as DataMigration<Any?>
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        return data
    }
}
