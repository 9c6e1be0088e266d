package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import kotlinx.coroutines.flow.Flow

/** A resource id that is set. */
fun hasValue(resId: Int?): Boolean = resId != null && resId != 0

/** A navigation destination id that is set. */
fun Int.isValidDestination(): Boolean = this != 0

fun <T> Flow<T>.toLiveData(): LiveData<T> = asLiveData()

fun FeatureFlagHolder?.isSuccess(): Boolean = this is Success<*>
