package com.branelor.forms.ui

import wardmodels.RoomsInfo
import wardmodels.Ward

/**
 * The class forms screen's title: the selected ward's name when a parent follows a ward, else
 * empty (the screen then shows the default title).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CurrentRoomsScreen(roomsInfo: RoomsInfo, ward: Ward): String =
    "${ward.firstName} ${ward.lastName}".trim()
