package school

import app.core.status.Status
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.notifications.NotificationRepository
import app.school.model.PageLoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import schools.School

/**
 * The lists the settings screens and the notification use cases load by the name SchoolsUseCase:
 * the district's schools (items.IdName / schools.School, from data.SchoolsUseCase) or the district's
 * notification groups (app.notifications.model.NotificationGroup, from the NotificationRepository).
 * A load gives app.flags3.Success with the list, else an EmptyResult; [fetch] (also [execute]) reads
 * it once, [observe] as a flow, [invoke] as the list of schools (the district's schools: loaded
 * once, then as the stored list changes, so the schools the user follows show at once).
 */
class SchoolsUseCase private constructor(
    private val load: suspend () -> FeatureFlagHolder,
    private val subscribe: (suspend (Long, Boolean) -> Unit)?,
    private val stored: Flow<List<School>>? = null,
) {

    /** The district's schools; the schools the user follows are the subscribed ones. */
    constructor(schools: data.SchoolsUseCase) : this(
        load = {
            schools.fetchSchools()
            val stored = schools.getSchools()
            if (stored is Success<*>) {
                Success((stored.result as? List<*>).orEmpty().filterIsInstance<PageLoadState>()
                    .map { School(it.id, it.name, it.isFavorite) })
            } else {
                EmptyResult()
            }
        },
        subscribe = { id, subscribed -> schools.updateFavorite(id, subscribed) },
        stored = flow {
            schools.fetchSchools()
            emitAll(schools().map { list -> list.map { School(it.id, it.name, it.isFavorite) } })
        },
    )

    /** The notification groups of the district ([parentOrganizationId]). */
    constructor(parentOrganizationId: Long, repository: NotificationRepository) : this(
        load = {
            when (val groups: Status<*> = repository.getNotificationGroups(parentOrganizationId)) {
                is app.core.status.Success<*> -> Success(groups.value)
                else -> EmptyResult()
            }
        },
        subscribe = null,
    )

    suspend fun fetch(): FeatureFlagHolder = load()

    suspend fun execute(): FeatureFlagHolder = load()

    /** One load per collection. */
    fun observe(): Flow<FeatureFlagHolder> = flow { emit(load()) }

    /** The loaded schools; an empty list when the load fails. */
    operator fun invoke(): Flow<List<School>> = stored ?: observe().map { result ->
        ((result as? Success<*>)?.result as? List<*>).orEmpty().filterIsInstance<School>()
    }

    /** The loaded list as app.core.status.Success, else the EmptyResult. */
    suspend fun getSchools(): Any {
        val result = load()
        return if (result is Success<*>) app.core.status.Success(result.result) else result
    }

    /** Follows the school [id], or stops following it. */
    suspend fun setSubscribed(id: Long, subscribed: Boolean) {
        val update = checkNotNull(subscribe) { "Notification groups are subscribed with GroupSubscriptionUseCase" }
        update(id, subscribed)
    }
}
