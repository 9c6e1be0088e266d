package homedata

import app.core.date.DateFormatter
import homeapi.HomeApi

/** The home dashboard's data: [api] loads it (RepositoryContinuation kind 2 maps the reply). */
class HomeRepository(
    @JvmField val api: HomeApi,
    @JvmField val dateFormatter: DateFormatter,
)
