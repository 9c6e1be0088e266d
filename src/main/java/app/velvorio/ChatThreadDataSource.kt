package app.velvorio

import androidx.lifecycle.MutableLiveData

/**
 * A paged source of chat threads as the thread screens watch it: the state of the latest page
 * load and of the first load.
 */
open class ChatThreadDataSource {
    val networkStateView = MutableLiveData<Any?>()

    val initialStateView = MutableLiveData<Any?>()
}
