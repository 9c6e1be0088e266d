package com.branelor.auth.login.ui.adapters

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; every field defaults to empty or zero.
 */
@Parcelize
@Keep
data class CountryCode(
    val name: String = "",
    @DrawableRes val flagDrawable: Int = 0,
    val countryCodeNumber: String = "",
    val countryCode: String = ""
) : Parcelable
