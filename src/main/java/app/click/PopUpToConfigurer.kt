package app.click

import chat.ui.navigation.d1_2

class PopUpToConfigurer(private val mode: Int) : Function1<d1_2, Unit> {
    override fun invoke(o: d1_2) {
        // Mode 0 sets both a and b; any other mode sets only a.
        when (mode) {
            0 -> o.apply {
                a = true
                b = true
            }

            else -> o.apply {
                a = true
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
