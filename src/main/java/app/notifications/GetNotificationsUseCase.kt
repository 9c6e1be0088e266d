package app.notifications

/** Loads one page of the district's notifications; the result is a success or an empty result. */
interface GetNotificationsUseCase {
    suspend operator fun invoke(page: Int, pageSize: Int): Any?
}
