package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the document intent it is given (a "save as" screen, see launchCreateDocument) and
 * returns the chosen document's Uri, or null when the user cancels.
 */
class FlagSuccess : ActivityResultContract<Any, Uri?>() {
    override fun createIntent(context: Context, input: Any): Intent = input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.data.takeIf { resultCode == Activity.RESULT_OK }
}
