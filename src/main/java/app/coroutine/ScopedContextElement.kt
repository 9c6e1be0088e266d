package app.coroutine

import bv.c0_2
import bv.y_2
import gv.f_2
import x5.l_2
import x5.m_2
import x5.n_2
import x5.o_2

// The dispatcher is accepted but not kept
internal class ScopedContextElement(
    dispatcher: y_2,
    coroutineScope: f_2
) : l_2 {

    val coroutineScope: c0_2 = coroutineScope

    companion object {
        val KEY = oo.l_2()
    }

    override fun a(key: m_2?): l_2 = com.bumptech.glide.d_2.w(this, key)

    override fun b(key: m_2?): o_2 = com.bumptech.glide.d_2.T(this, key)

    override fun c(context: o_2): o_2 = com.bumptech.glide.c_2.m0(this, context)

    /**
     * A single element applies the operation once, to the initial value and this element.
     */
    override fun d(initial: Any?, operation: n_2): Any? = operation.invoke(initial, this)

    /**
     * Every instance reports the same KEY object.
     */
    override fun getKey(): oo.l_2 = KEY
}
