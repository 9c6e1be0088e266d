package app.tabs

/**
 * Recomposes [TabRowKt.Tab] with the captured arguments.
 */
class TabIndicatorDelegate(
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: p0.o_2?,
    val enabled: Boolean,
    val tabPadding: Float,
    val secondaryPadding: Float,
    val selectedColor: Long,
    val unselectedColor: Long,
    val content: (v.t_2, e0.m_2?, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (e0.m_2?, Int) -> Unit {
    override fun invoke(composer: e0.m_2?, flags: Int) {
        // All captured values go to Tab in its parameter order; changedFlags gets its low bit set
        // before c0, and defaultFlags is passed unchanged.
        TabRowKt.Tab(
            selected,
            onClick,
            modifier,
            enabled,
            tabPadding,
            secondaryPadding,
            selectedColor,
            unselectedColor,
            content,
            composer,
            to.a_2.c0(changedFlags or 1),
            defaultFlags
        )
    }
}
