package app.coroutines.retry

import events.GetEventsUseCase
import eventsmapping.EventMapper
import eventsmodels.Event
import app.login.session.b6_2
import app.login.session.d6_2
import app.login.session.e6_2
import app.login.session.y5_2
import app.login.session.z5
import numberutils.orZero
import app.flags3.Success
import resultutils.isSuccess

class EventsPagingSource(
    private val getEventsUseCase: GetEventsUseCase,
    private val mapper: EventMapper,
    private val criteria: String?,
    private val athleteId: Long?,
) : d6_2<Int, Event>() {

    override fun b(state: e6_2<Int, Event>) =
        state.b?.let { position ->
            val page = state.a(position.toInt())
            // Yields B + 1, or C - 1 when B is missing; null if state.b or its page is null.
            page?.B?.plus(1) ?: page?.C?.minus(1)
        }

    override suspend fun d(params: y5_2<Int>) = run {
        // Pages are numbered from 1.
        val currentPage = params.a() ?: 1
        val pageSize = params.a

        val result = getEventsUseCase(
            criteria = criteria,
            page = currentPage,
            items = pageSize,
            athleteId = athleteId
        )
        if (!result.isSuccess()) {
            z5<Int, Event>(Exception())
        } else {
            val data = (result as Success).result
            val items = mapper.mapEvents(data.events)

            // Page 1 has no previous key, so orZero makes the first argument 0; page 4 of size 10
            // gives 30.
            val previousKey = if (currentPage > 1) currentPage - 1 else null
            // There is no next key once currentPage reaches data.count.
            b6_2(
                previousKey.orZero() * pageSize,
                Int.MIN_VALUE,
                previousKey,
                if (currentPage < data.count) currentPage + 1 else null,
                items
            )
        }
    }
}
