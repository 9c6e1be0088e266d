package formsresult

/** The forms a menu (app menu or mobile page) shows, or nothing when they could not be loaded. */
sealed class GetFormsNetworkResult {
    data class Success(val data: Any?) : GetFormsNetworkResult()

    class EmptyResult : GetFormsNetworkResult()
}
