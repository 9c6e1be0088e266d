package app.tabs

import c0.x0_2
import e0.b0_2
import e0.c0_2
import app.layout.t_2

/**
 * Tab content that shows the label text.
 */
class TabLabelContent(val str: String, val variant: Int) : (t_2, e0.m_2?, Int) -> Unit {
    override fun invoke(scope: t_2, composer: e0.m_2?, changed: Int) {
        // The text is drawn unless the 0x51 bits of changed equal 16 and z() also holds, in which
        // case R() runs.
        if (changed and 0x51 != 16 || !(composer as b0_2).z()) {
            val composerKey = c0_2.a
            x0_2.b(
                str, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        } else {
            (composer as b0_2).R()
        }
    }
}
