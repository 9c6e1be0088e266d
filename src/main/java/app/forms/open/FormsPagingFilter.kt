@file:JvmName("FormsPagingFilter")

package app.forms.open

import androidx.paging.PagingData
import androidx.paging.filter

/**
 * PagingData.filter for the Java frames: [predicate] is a suspend predicate (a Kotlin suspend
 * lambda such as FormsVersionCheckContinuation); the Kotlin extension is hidden from Java.
 */
fun filter(data: PagingData<Any>, predicate: suspend (Any) -> Boolean): PagingData<Any> =
    data.filter(predicate)
