/*
 * Holds a screen's loading flag, a string resource label that defaults to empty, and an error
 * flag.
 */
package com.branelor.core.ui

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.branelor.bralario.R

@Keep
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = R.string.empty,
    val isError: Boolean = false
)
