package app.tabs

import c0.x0_2

/**
 * Only the text's change bits (dirty and 0xe) reach x0_2.b; higher bits are dropped.
 */
internal val StringTextLambda: (String, e0.m_2, Int) -> Unit = { empty, composer, changed ->
    val dirty = if ((changed and 0xe) == 0) {
        changed or (if ((composer as e0.b0_2).f(empty)) 4 else 2)
    } else {
        changed
    }
    if ((dirty and 0x5b) == 18 && (composer as e0.b0_2).z()) {
        (composer as e0.b0_2).R()
    } else {
        x0_2.b(
            empty, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, dirty and 0xe, 0, 131070
        )
    }
}
