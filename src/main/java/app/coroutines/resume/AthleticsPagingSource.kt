package app.coroutines.resume

import athletics.GetAthleticsListUseCase
import athleticsmapping.AthleticsMapper
import athleticsmodels.AthleticsScore
import app.login.session.b6_2
import app.login.session.d6_2
import app.login.session.e6_2
import app.login.session.y5_2
import app.login.session.z5
import numberutils.orZero
import app.flags3.Success
import resultutils.isSuccess

class AthleticsPagingSource(
    private val getAthleticsListUseCase: GetAthleticsListUseCase,
    private val mapper: AthleticsMapper,
    private val filterIds: String,
    private val criteria: String?,
) :
    d6_2<Int, AthleticsScore>() {

    override fun b(state: e6_2<Int, AthleticsScore>) =
        state.b?.let { position ->
            val page = state.a(position.toInt())
            // Null when state.b or the page at it is null; otherwise B plus one, falling back to C
            // minus one.
            page?.B?.plus(1) ?: page?.C?.minus(1)
        }

    override suspend fun d(params: y5_2<Int>) = run {
        // Pages are numbered from 1.
        val currentPage = params.a() ?: 1
        val pageSize = params.a

        val result = getAthleticsListUseCase(
            filterIds = filterIds,
            criteria = criteria,
            page = currentPage,
            items = pageSize
        )
        // Any failed result becomes a bare Exception, so its detail is not passed on.
        if (!result.isSuccess()) {
            z5<Int, AthleticsScore>(Exception())
        } else {
            val data = (result as Success).result
            val items = mapper.mapAthleticsScores(data.scoresSchedules)

            // The first argument is previousKey times pageSize: page 3 of size 20 gives 40, and
            // page 1 gives 0.
            val previousKey = if (currentPage > 1) currentPage - 1 else null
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
