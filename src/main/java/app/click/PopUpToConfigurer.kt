package app.click

import androidx.navigation.PopUpToBuilder

class PopUpToConfigurer(private val mode: Int) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(o: PopUpToBuilder) {
        // Mode 0 sets both inclusive and saveState; any other mode sets only inclusive.
        when (mode) {
            0 -> o.apply {
                inclusive = true
                saveState = true
            }

            else -> o.apply {
                inclusive = true
            }
        }
    }

    companion object {
        /**
         * Shared instances: INCLUSIVE uses mode 0, EXCLUSIVE mode 1.
         */
        val INCLUSIVE = PopUpToConfigurer(0)
        val EXCLUSIVE = PopUpToConfigurer(1)
    }
}
