package pagesremote

import app.athletics.remote.AthleticsMapper
import app.pages.api.PagesApi

/** The remote side of the organizations' pages: the pages API and the mapper of its answers. */
class PagesRemoteDataSource(val api: PagesApi, val mapper: AthleticsMapper)
