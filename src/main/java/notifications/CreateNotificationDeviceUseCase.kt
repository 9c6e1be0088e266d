/*
 * Registers the device with the repository using a token and app id from firebaseProvider. The app
 * id is folded into a fingerprint. Any failed step returns EmptyResult, and success wraps the
 * repository's value in SuccessFlag.
 */
package notifications

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import flags.SuccessFlag
import flow.FeatureContextStoreContract
import app.mapper.DataMapper
import status.NetworkSuccess
import resultutils.isSuccess

class CreateNotificationDeviceUseCase(
    private val sku: String,
    private val repository: FeatureContextStoreContract,
    private val firebaseProvider: DataMapper
) {

    suspend fun createDevice(): FeatureFlagHolder {
        val token = firebaseProvider.fetchToken()
        if (token !is SuccessFlag<*>) return EmptyResult()

        val appId = firebaseProvider.fetchAppId()
        if (appId !is SuccessFlag<*>) return EmptyResult()

        // The fingerprint is sku followed directly by the app id's string form, e.g. sku "a" and
        // id 7 give "a7".
        val fingerPrint = sku + appId.result
        val deviceRegistered = repository.registerDevice(token.result.toString(), fingerPrint, sku)
        if (!deviceRegistered.isSuccess()) return EmptyResult()

        return SuccessFlag((deviceRegistered as NetworkSuccess<*>).value)
    }

}
