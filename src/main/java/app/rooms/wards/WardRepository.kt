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

    /** Loads the wards (saved or last ward selected); emits loading, then the wards or an error. */
    fun getWards() = WardsInfoTransformer(this, 0).resultFlow

    /** Loads the signed-in user's rooms info into [roomsInfo]. */
    fun getUserInfo() = WardsInfoTransformer(this, 1).resultFlow

    /** The wards as the records the sign-in flow selects from. */
    fun toUserRecords(wards: List<Ward>) = wards.map { mapper.toUserRecord(it) }

    /** The wards as the rooms menu lists them. */
    val rooms: MutableStateFlow<List<Ward>> get() = wards

    val selectedRoom: MutableStateFlow<Ward> get() = selectedWard

    /** The room (ward) the user has selected. */
    fun getCurrentRoomFlow(): MutableStateFlow<Ward> = selectedWard

    /** The signed-in user's rooms id. */
    val userId: String get() = roomsInfo.value.userId

    /** The ward (campus) chosen in the rooms menu, as a trigger for the screens that follow it. */
    val selectedCampusFlow: MutableStateFlow<Ward> get() = selectedWard

    /** The ward the signed-in parent is acting for (the selected ward); the ward menu marks it. */
    val currentUser: MutableStateFlow<Ward> get() = selectedWard

    /** The user's rooms info, which the search chips of the rooms menu are built from. */
    val selectedSearchChipFlow: MutableStateFlow<RoomsInfo> get() = roomsInfo
}
