package app.rooms.wards

import net.quameren.LocaleInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import app.flags.EncryptedSettings
import timber.log.Timber
import wardmappers.WardMapper
import wardmodels.RoomsInfo
import wardmodels.Ward

class WardRepository(
    val clientId: Int,
    val api: WardApi,
    private val mapper: WardMapper,
    private val roomsRequestInterceptor: LocaleInterceptor,
    val sharedPreferencesManager: EncryptedSettings
) {

    val mutableRoomsInfo: MutableStateFlow<RoomsInfo> =
        MutableStateFlow(RoomsInfo())
    /**
     * This is the same instance as mutableRoomsInfo, not a read-only view; wards and selectedWard
     * work the same way.
     */
    val roomsInfo: MutableStateFlow<RoomsInfo> = mutableRoomsInfo

    val mutableWards: MutableStateFlow<List<Ward>> =
        MutableStateFlow(emptyList())
    val wards: MutableStateFlow<List<Ward>> = mutableWards

    private val mutableSelectedWard: MutableStateFlow<Ward> =
        MutableStateFlow(Ward())
    val selectedWard: MutableStateFlow<Ward> = mutableSelectedWard

    fun selectWard(ward: Ward) {
        Timber.d("WARD: $ward")
        // Reselecting an equal ward skips the interceptor update and the saved id.
        if (mutableSelectedWard.value != ward) {
            mutableSelectedWard.value = ward
            roomsRequestInterceptor.setWardId(ward.userId)
            sharedPreferencesManager.putString("last_selected_ward", ward.userId)
        }
    }

    fun selectWardById(wardId: String) {
        // Throws NoSuchElementException when no loaded ward has this id, including before the
        // wards have loaded.
        mutableWards.value.first { it.userId == wardId }
            .apply {
                selectWard(this)
            }
    }
}
