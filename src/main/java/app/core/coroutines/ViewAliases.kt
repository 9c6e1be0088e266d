package app.core.coroutines

import android.view.View

/** The click listener of the news rows: a plain View.OnClickListener. */
typealias SubmissionHistoryClickListener = View.OnClickListener

/** The assignment row holders the refresh of a thread's list is told about. */
interface ThreadRefreshCoroutine
