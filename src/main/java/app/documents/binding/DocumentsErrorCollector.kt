package app.documents.binding

import androidx.compose.ui.platform.c3_2
import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsErrorCollector(fragment: DocumentsFragment) {
    // collect returns only when the flow completes or the coroutine is cancelled.
    fragment.getDocumentsViewModel().folderStackState.collect(c3_2(10, fragment))
}
