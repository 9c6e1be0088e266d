/*
 * Fetches dining info once from the repository and emits its data only on success; a failed result
 * emits nothing, so the LiveData value is left unchanged.
 */
package dining

import androidx.lifecycle.LiveDataScope
import com.branelor.media.dining.ui.DiningViewModel
import app.flags3.Success
import resultutils.isSuccess

// Emits the fetched dining info when the request succeeds
class DiningViewModelCollector(val diningViewModel: DiningViewModel) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val result = diningViewModel.infoRepository.fetch()
        if (!result.isSuccess()) {
            return
        }
        val success = result as Success<*>
        scope.emit(success.data)
    }
}
