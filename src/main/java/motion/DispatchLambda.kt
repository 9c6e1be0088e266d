package motion

import app.chat.usecase.u_2
import android.os.Build
import androidx.compose.ui.platform.f2_2
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.platform.k0_2
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.v_2
import androidx.lifecycle.v0_2
import au.m_2
import b1.e0_2
import b1.n_2
import bn.o_2
import bu.z_2
import e0.f3_2
import e0.o3_2
import e0.w0_2
import e0.x0_2
import chat.ui.navigation.a0_2
import ev.h1_2
import g1.p1_2
import app.support.l_2
import app.login.session.c2_2
import k1.r_2
import k1.t_2
import kotlin.jvm.internal.Lambda
import app.chat.stage.i0_2
import m1.x_2
import m1.y_2
import n0.c0_2
import n0.d0_2
import app.functions.k_2
import r.b1_2
import r.p_2
import app.actions.b0_2
import app.actions.s_2
import app.actions.w_2
import app.actions.x1_2

/**
 * One-argument lambda shared by several call sites; [kindObject] selects the
 * behaviour and [targetObject] is the captured value.
 */
public class DispatchLambda(
    public val kindObject: Int,
    public val targetObject: Any?
) : Lambda<Any?>(1), k_2 {

    /**
     * Kinds 1 and 15 have their own cases; 18 falls to the else branch, so its target must be a
     * j1_2.
     */
    public fun disposableEffect(scope: x0_2): w0_2 {
        return when (kindObject) {
            1 -> b.c_2(2, targetObject as b1_2)
            15 -> b.c_2(4, targetObject as o3_2)
            else -> b.c_2(5, targetObject as j1_2)
        }
    }

    public fun addTextLayoutResult(textLayoutResult: MutableList<y_2>): Boolean {
        var result: y_2? = null
        when (kindObject) {
            9 -> {
                val layoutResult = (targetObject as a0.f_2).e0().n
                if (layoutResult != null) {
                    textLayoutResult.add(layoutResult)
                    result = layoutResult
                }
                // Kind 9 returns true only when a result was added.
                return result != null
            }
            else -> {
                val state = (targetObject as a0.g_2).d0()
                val direction = state.o
                if (direction != null) {
                    val density = state.i
                    if (density != null) {
                        val text = m1.c_2(state.a)
                        // A result can only be rebuilt once both previous layout inputs exist
                        if (state.j != null && state.n != null) {
                            val constraints = z1.a_2.a(state.p, 0, 0, 0, 10)
                            val placeholders = z_2.A
                            result = y_2(
                                x_2(text, state.b, placeholders, state.f, state.e, state.d, density, direction, state.c, constraints),
                                m1.g_2(m1.i_2(text, state.b, placeholders, density, state.c), constraints, state.f, to.a_2.y(state.d, 2)),
                                state.l
                            )
                        }
                    }
                }
                if (result != null) {
                    textLayoutResult.add(result)
                }
                // This branch returns false even when it appended a result.
                return false
            }
        }
    }

    public fun accept(state: Any?) {
        when (kindObject) {
            12 -> {
                val observer = targetObject as d0_2
                // Nothing is recorded while observer.h is set; the record is made while holding
                // observer.f.
                if (!observer.h) {
                    synchronized(observer.f) {
                        val scopeMap: c0_2 = observer.i!!
                        val scope = scopeMap.b!!
                        val token = scopeMap.d
                        var values = scopeMap.c
                        // The value holder is created on first use and registered with scopeMap.f
                        // under the scope before anything is added to it.
                        if (values == null) {
                            values = f0.a_2()
                            scopeMap.c = values
                            scopeMap.f.h(scope, values)
                        }
                        scopeMap.c(state, token, scope, values)
                    }
                }
            }
            19 -> (targetObject as dv.i_2).m(m_2.a)
            else -> (targetObject as v0_2).k(state)
        }
    }

    public fun onError(error: Throwable?) {
        when (kindObject) {
            14 -> {
                val node = targetObject as e0_2
                val continuation: bv.g_2? = node.C
                continuation?.i(error)
                // Cleared after use, so the continuation is resumed at most once and a later error
                // finds it null.
                node.C = null
            }
            24 -> {
                if (error != null) {
                    (targetObject as i0_2).g.l(l3.i_2(error))
                }
                // The path entry is removed whether or not an error was given, always under
                // i0_2.k.
                val lock = i0_2.k
                val store = targetObject as i0_2
                synchronized(lock) {
                    i0_2.j.remove(store.c().absolutePath)
                }
            }
            else -> ((targetObject as s0.d_2).c as h1_2).e(null)
        }
    }

    public fun dispatchFrame(frameTimeNanos: Long) {
        when (kindObject) {
            3 -> {
                val node: s.f_2 = targetObject as b0_2
                // node.R is invoked only while node.P is set.
                if (node.P) {
                    node.R.invoke()
                }
            }
            else -> {
                targetObject as o_2
                throw NullPointerException()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val unit = m_2.a
        when (kindObject) {
            0 -> {
                val vector = input as p_2
                // Components are clamped before the colour is built: first and last to 0..1,
                // middle two to -0.5..0.5. A component of 1.3 becomes 1.0. The result is then
                // converted into the captured colour space.
                val color = u0.k_2.a(
                    androidx.compose.ui.graphics.a_2.a(
                        com.bumptech.glide.c_2.p(vector.b, 0.0f, 1.0f),
                        com.bumptech.glide.c_2.p(vector.c, -0.5f, 0.5f),
                        com.bumptech.glide.c_2.p(vector.d, -0.5f, 0.5f),
                        com.bumptech.glide.c_2.p(vector.a, 0.0f, 1.0f),
                        v0.f_2.e
                    ),
                    targetObject as v0.d_2
                )
                return u0.k_2(color)
            }
            1 -> return disposableEffect(input as x0_2)
            2 -> {
                val cacheScope = input as r0.c_2
                targetObject as w_2
                if (cacheScope.density * 0.0f >= 0.0f) {
                    throw NullPointerException()
                }
                return cacheScope.a(s_2.B)
            }
            3 -> {
                dispatchFrame((input as t0.c_2).a)
                return unit
            }
            4 -> {
                // Any Number is accepted and converted to Float.
                val delta = (input as Number).toFloat()
                val scrollState = targetObject as x1_2
                // The carry left by the previous step is added to this delta.
                val target = scrollState.a.d() + delta + scrollState.e
                val clamped = com.bumptech.glide.c_2.p(target, 0.0f, scrollState.d.d())
                // Example: position 100, maximum 101, delta 5, carry 0 gives target 105, clamped
                // 101, consumed 1. The call returns 1. Without clamping it returns the full delta.
                val changed = target != clamped
                val position: f3_2 = scrollState.a
                val consumed = clamped - position.d()
                val rounded = lu.a_2.b0(consumed)
                position.e(position.d() + rounded)
                // Keep the fractional remainder for the next scroll step
                scrollState.e = consumed - rounded
                return if (changed) consumed else delta
            }
            5 -> {
                val value = input as e1.j_2
                (targetObject as t.f_2).i = value
                return unit
            }
            6 -> {
                val event = input as b1.p_2
                return (targetObject as t.i0_2).Q.invoke(event) as Boolean
            }
            7 -> {
                u_2.w(input)
                throw NullPointerException()
            }
            8 -> {
                dispatchFrame((input as t0.c_2).a)
                return unit
            }
            9 -> return addTextLayoutResult(input as MutableList<y_2>)
            10 -> return addTextLayoutResult(input as MutableList<y_2>)
            12 -> {
                accept(input)
                return unit
            }
            13 -> {
                var current = input as b1.k_2?
                val view = targetObject as androidx.compose.ui.platform.u_2
                // A null value falls back to n_2.a.
                if (current == null) {
                    current = n_2.a
                }
                // Applied only on API 24 and above; lower levels change nothing.
                if (Build.VERSION.SDK_INT >= 24) {
                    n0_2.a.a(view.a, current)
                }
                return unit
            }
            14 -> {
                onError(input as Throwable?)
                return unit
            }
            15 -> return disposableEffect(input as x0_2)
            16 -> {
                val item = input as p0.m_2
                (targetObject as f0.h_2).b(item)
                // Always reports true once the item is handed to the target.
                return true
            }
            17 -> {
                val layer = input as f2_2
                val owner = targetObject as k0_2
                // Observation is started only while the layer is still in layer.B.
                if (layer.B.contains(layer)) {
                    val snapshotObserver: p1_2 = owner.d.snapshotObserver
                    val runnable = v_2(1, layer, owner)
                    snapshotObserver.a(layer, owner.J, runnable)
                }
                return unit
            }
            18 -> return disposableEffect(input as x0_2)
            19 -> {
                accept(input)
                return unit
            }
            20 -> {
                val node = input as k1.v_2
                val role = (targetObject as k1.e_2).a
                r_2.q.a(node, t_2.a[10], k1.e_2(role))
                return unit
            }
            21 -> {
                val request = input as r1.k0_2
                val resolver = targetObject as r1.u_2
                val weight = request.b
                val style = request.c
                val synthesis = request.d
                val cacheKey = request.e
                // Resolves a copy of the request whose first field is null, keeping the other four
                // fields.
                return resolver.a(r1.k0_2(null, weight, style, synthesis, cacheKey)).value
            }
            22 -> {
                u_2.w(input)
                throw NullPointerException()
            }
            23 -> {
                val density = input as z1.b_2
                (targetObject as androidx.compose.ui.node.a_2).P(density)
                return unit
            }
            24 -> {
                onError(input as Throwable?)
                return unit
            }
            25 -> {
                accept(input)
                return unit
            }
            26 -> {
                val key = input as String
                val navState = targetObject as e4.d0_2
                val backStack = navState.d
                val entries = (navState.h.value as Map<*, *>).values
                val ids = ArrayList<Any?>()
                for (entry in entries as Iterable<a0_2>) {
                    bu.u_2.B0(entry.b, ids)
                }
                val combined = bu.w_2.R0(ids, backStack)
                // True only when the key is in none of: navState.k, the back stack, or any entry's
                // b collection.
                return !bu.w_2.R0(navState.k.value as List<*>, combined).contains(key)
            }
            27 -> {
                val entry = input as e4.o_2
                return b3.s_2(2, targetObject as l_2, entry)
            }
            28 -> {
                val item = input as h4.b_2
                // Identity comparison, not equals.
                return item.a === targetObject as c2_2
            }
            else -> {
                onError(input as Throwable?)
                return unit
            }
        }
    }
}
