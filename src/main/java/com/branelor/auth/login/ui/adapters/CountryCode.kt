/*
 * Holds one country's display name, flag drawable, dialing extension and region code, with
 * Parcelable written by hand so lists of countries can be passed in navigation bundles.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import android.os.Parcel

@Keep
data class CountryCode(
    val name: String = "",
    @DrawableRes val flagDrawable: Int = 0,
    val countryCodeNumber: String = "",
    val countryCode: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(flagDrawable)
        dest.writeString(countryCodeNumber)
        dest.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<CountryCode> {
        /**
         * Reads the fields in the order writeToParcel wrote them: name, flag, extension, code. A
         * null string from the parcel becomes empty.
         */
        override fun createFromParcel(source: Parcel): CountryCode = CountryCode(
            source.readString().orEmpty(),
            source.readInt(),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<CountryCode?> = arrayOfNulls(size)
    }
}
