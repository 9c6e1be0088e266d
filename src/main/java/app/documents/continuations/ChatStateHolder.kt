package app.documents.continuations

import formsresult.GetFormsNetworkResult

/** The forms shown in the app's side menu. */
interface ChatStateHolder {
    suspend fun getVisibleOnAppMenu(page: Int, perPage: Int): GetFormsNetworkResult
}
