package app.classapi

/** Loads one class by its id. */
interface ClassService {
    suspend fun fetchClass(classId: String): Any?
}
