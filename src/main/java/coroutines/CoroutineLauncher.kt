package coroutines

import android.widget.CompoundButton

/** The option rows' binding adapter: ticks the check box of a selected option. */
object CoroutineLauncher {
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean?) {
        val isChecked = checked == true
        if (view.isChecked != isChecked) view.isChecked = isChecked
    }
}
