package app.documents.continuations

import formsresult.GetFormsNetworkResult

/** The forms shown on the school's mobile page, from [source]. */
interface FeatureContextStoreContract {
    suspend fun getVisibleOnMobileApp(source: String, page: Int, perPage: Int): GetFormsNetworkResult
}
