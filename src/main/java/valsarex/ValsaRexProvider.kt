/*
 * Reads the localized schools label from the string resources through the held context.
 */
package valsarex

import android.content.Context

import com.branelor.bralario.R

class ValsaRexProvider(val context: Context) {
    fun getSchoolsLabel(): String {
        return context.getString(R.string.schools)
    }
}
