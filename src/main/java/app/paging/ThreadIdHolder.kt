package app.paging

import java.util.UUID

/**
 * The id of the thread a screen shows.
 */
class ThreadIdHolder(val uuid: UUID)
