package app.tabs

import c0.x0_2

internal class TabTextContent(
    private val text: String,
    private val kind: Int
) : (e0.m_2, Int) -> Unit {
    override fun invoke(composer: e0.m_2, changed: Int) {
        // Both kinds skip the same way and emit the same text call.
        when (kind) {
            0 -> {
                // When the change bits masked by 0xb equal 2 and z() is true, R() is called and no
                // text is emitted.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as e0.b0_2
                    if (composerImpl.z()) {
                        composerImpl.R()
                        return
                    }
                }
                // 131070 is 0x1FFFE, so bits 1 to 16 are set and bit 0 is clear.
                x0_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as e0.b0_2
                    if (composerImpl.z()) {
                        composerImpl.R()
                        return
                    }
                }
                x0_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
        }
    }
}
