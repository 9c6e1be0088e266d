package com.branelor.app.filters

import java.io.Serializable

/** Receives the date range picked in the filters sheet (start and end in UTC milliseconds). */
interface DateRangeDialogListener : Serializable {
    fun onConfirm(start: Long, end: Long)
}
