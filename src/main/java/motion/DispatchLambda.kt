/*
 * Implements many unrelated one-argument callbacks in one function object: invoke switches on
 * kindObject, casts the input and the captured targetObject to the types that kind needs, and
 * either acts directly or forwards to a helper that groups kinds sharing a signature.
 * disposableEffect serves kinds 1, 15 and 18, addTextLayoutResult kinds 9 and 10, accept kinds 12,
 * 19 and 25, onTap kinds 3 and 8, and onError kinds 14 and 24 plus every kind invoke does not
 * list. The helpers branch on kindObject again, so each kind must land in the helper branch that
 * matches its target's type. A kind paired with a target of the wrong type fails with
 * ClassCastException. No state is kept besides the two constructor values.
 */
package motion

import app.chat.usecase.u_2
import android.os.Build
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.AndroidComposeViewVerificationHelperMethodsN
import androidx.compose.ui.draw.CacheDrawScope
import androidx.lifecycle.MediatorLiveData
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.input.pointer.PointerIcon
import bn.o_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import chat.ui.navigation.a0_2
import ev.h1_2
import androidx.compose.ui.node.OwnerSnapshotObserver
import androidx.navigation.fragment.FragmentNavigator
import androidx.paging.LoadType
import androidx.paging.AccessorState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import kotlin.jvm.internal.Lambda
import androidx.datastore.core.SingleProcessDataStore
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.collection.MutableObjectIntMap
import kotlin.math.roundToInt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.datastore.core.Final

/**
 * One-argument lambda shared by several call sites; [kindObject] selects the
 * behaviour and [targetObject] is the captured value.
 */
public class DispatchLambda(
    public val kindObject: Int,
    public val targetObject: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kinds 1 and 15 have their own cases; 18 falls to the else branch, so its target must be a
     * DisposableSaveableStateRegistry.
     */
    public fun disposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kindObject) {
            // onDispose builds the result DisposableEffect needs; the transition's onDisposed runs
            // only when the effect leaves composition.
            1 -> scope.onDispose { (targetObject as Transition<*>).onDisposed() }
            15 -> b.c_2(4, targetObject as State<*>)
            else -> scope.onDispose { (targetObject as DisposableSaveableStateRegistry).dispose() }
        }
    }

    public fun addTextLayoutResult(textLayoutResult: MutableList<TextLayoutResult>): Boolean {
        var result: TextLayoutResult? = null
        // Kind 9 reuses the node's cached layout and returns true only when one existed and was
        // appended.
        when (kindObject) {
            9 -> {
                val layoutResult = (targetObject as TextAnnotatedStringNode).getLayoutCache().layoutOrNull
                if (layoutResult != null) {
                    textLayoutResult.add(layoutResult)
                    result = layoutResult
                }
                return result != null
            }
            else -> {
                // Kind 10 rebuilds a result from the inputs stored in the cache, and its direction
                // o and density i must both be non-null first.
                val state = (targetObject as TextStringSimpleNode).getLayoutCache()
                val direction = state.o
                if (direction != null) {
                    val density = state.i
                    if (density != null) {
                        val text = AnnotatedString(state.a)
                        // A result can only be rebuilt once both previous layout inputs exist
                        if (state.j != null && state.n != null) {
                            // Only the minimums are reset to 0; the maximum width and height of
                            // state.p carry over.
                            val constraints = state.p.copy(minWidth = 0, minHeight = 0)
                            // The same empty placeholder list goes to both the layout input and
                            // the paragraph intrinsics, so the two agree.
                            val placeholders = emptyList<AnnotatedString.Range<androidx.compose.ui.text.Placeholder>>()
                            result = TextLayoutResult(
                                TextLayoutInput(text, state.b, placeholders, state.f, state.e, state.d, density, direction, state.c, constraints),
                                MultiParagraph(MultiParagraphIntrinsics(text, state.b, placeholders, density, state.c), constraints, state.f, state.d == TextOverflow.Ellipsis),
                                state.l
                            )
                        }
                    }
                }
                // Nothing is appended when any of the four required inputs was missing.
                if (result != null) {
                    textLayoutResult.add(result)
                }
                return false
            }
        }
    }

    public fun accept(state: Any?) {
        // Kind 25 takes the else branch and assigns the MediatorLiveData value, which LiveData
        // allows only on the main thread.
        when (kindObject) {
            12 -> {
                val observer = targetObject as SnapshotStateObserver
                // Kind 12 does nothing while the observer's h flag is set. Otherwise all work runs
                // under the observer's f lock, and currentMap and its b must be non-null or !!
                // throws.
                if (!observer.h) {
                    synchronized(observer.f) {
                        val scopeMap: SnapshotStateObserver.ObservedScopeMap = observer.currentMap!!
                        val scope = scopeMap.b!!
                        val token = scopeMap.d
                        var values = scopeMap.c
                        // The value map is created lazily on first use, stored in c, and passed
                        // with the scope to scopeMap.f.h before the state is recorded.
                        if (values == null) {
                            values = MutableObjectIntMap()
                            scopeMap.c = values
                            scopeMap.f.h(scope, values)
                        }
                        scopeMap.c(state, token, scope, values)
                    }
                }
            }
            // trySend never suspends and its result is ignored, so a send the channel cannot
            // accept is dropped without error.
            19 -> (targetObject as kotlinx.coroutines.channels.Channel<Unit>).trySend(Unit)
            else -> (targetObject as MediatorLiveData<Any?>).value = state
        }
    }

    public fun onError(error: Throwable?) {
        when (kindObject) {
            14 -> {
                val node = targetObject as SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<*>
                // Kind 14 cancels the pending continuation, if any, with the given error, then
                // clears C so a later call finds nothing to cancel.
                val continuation: kotlinx.coroutines.CancellableContinuation<*>? = node.C
                continuation?.cancel(error)
                node.C = null
            }
            24 -> {
                // Only a non-null error is published to downstreamFlow, wrapped in Final.
                if (error != null) {
                    (targetObject as SingleProcessDataStore<Any?>).downstreamFlow.value = Final(error)
                }
                // The path entry is removed whether or not an error was given, always under
                // activeFilesLock.
                val lock = SingleProcessDataStore.activeFilesLock
                val store = targetObject as SingleProcessDataStore<*>
                synchronized(lock) {
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            else -> ((targetObject as s0.d_2).c as h1_2).e(null)
        }
    }

    public fun onTap(offset: Long) {
        when (kindObject) {
            3 -> {
                // Kind 3 invokes the node's R callback only while P is true.
                val node: AbstractClickableNode = targetObject as ClickableNode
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

    /**
     * Casts to generic collection types are unchecked because of erasure, so an element of the
     * wrong type fails only later, where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        val unit = Unit
        when (kindObject) {
            // Reverses ColorLambda kind 0, which packs alpha followed by the three Oklab
            // components: v1 is alpha and v2 to v4 are the components. Each value is clamped to
            // the range used here, the colour is built in Oklab, and it is then converted to
            // targetObject's colour space. For example, v3 = 0.7 becomes 0.5 and v1 = 1.2 becomes
            // 1.0.
            0 -> {
                val vector = input as AnimationVector4D
                val color = androidx.compose.ui.graphics.Color(
                        vector.v2.coerceIn(0.0f, 1.0f),
                        vector.v3.coerceIn(-0.5f, 0.5f),
                        vector.v4.coerceIn(-0.5f, 0.5f),
                        vector.v1.coerceIn(0.0f, 1.0f),
                        androidx.compose.ui.graphics.colorspace.ColorSpaces.Oklab
                    ).convert(
                    targetObject as androidx.compose.ui.graphics.colorspace.ColorSpace
                )
                return color
            }
            1 -> return disposableEffect(input as DisposableEffectScope)
            2 -> {
                val cacheScope = input as CacheDrawScope
                targetObject as BorderModifierNode
                if (cacheScope.density * 0.0f >= 0.0f) {
                    throw NullPointerException()
                }
                return cacheScope.onDrawWithContent { drawContent() }
            }
            3 -> {
                onTap((input as Offset).packedValue)
                return unit
            }
            4 -> {
                val delta = (input as Number).toFloat()
                val scrollState = targetObject as ScrollState
                // Example: position 100, remainder e 0.3, maximum d 500 and delta 10.4 give a
                // target of 110.7 with no clamping. Consumed is 10.7, which rounds to 11, so
                // position becomes 111, e becomes -0.3, and 10.4 is returned.
                val target = scrollState.a.intValue + delta + scrollState.e
                val clamped = target.coerceIn(0.0f, scrollState.d.intValue.toFloat())
                val changed = target != clamped
                val position: MutableIntState = scrollState.a
                val consumed = clamped - position.intValue
                val rounded = consumed.roundToInt()
                position.intValue = position.intValue + rounded
                // Keep the fractional remainder for the next scroll step
                scrollState.e = consumed - rounded
                // When the target was clamped, only the applied amount is reported: position 495,
                // maximum 500 and delta 10 return 5. Calls that were not clamped return delta
                // unchanged.
                return if (changed) consumed else delta
            }
            5 -> {
                val value = input as androidx.compose.ui.layout.LayoutCoordinates
                (targetObject as t.f_2).i = value
                return unit
            }
            6 -> {
                val event = input as androidx.compose.ui.input.pointer.PointerInputChange
                // Returns the node's canDrag verdict for this pointer change; the cast to Boolean
                // fails if canDrag yields anything else.
                return (targetObject as DragGestureNode).canDrag.invoke(event) as Boolean
            }
            7 -> {
                u_2.w(input)
                throw NullPointerException()
            }
            8 -> {
                onTap((input as Offset).packedValue)
                return unit
            }
            // Kinds 9 and 10 share this helper, which branches again to pick the cached or the
            // rebuilt layout.
            9 -> return addTextLayoutResult(input as MutableList<TextLayoutResult>)
            10 -> return addTextLayoutResult(input as MutableList<TextLayoutResult>)
            12 -> {
                accept(input)
                return unit
            }
            13 -> {
                var current = input as PointerIcon?
                val view = targetObject as androidx.compose.ui.platform.`AndroidComposeView$pointerIconService$1`
                // A null value falls back to PointerIcon.Default.
                if (current == null) {
                    current = PointerIcon.Default
                }
                // Below API 24 the icon is not applied, since View.setPointerIcon is available
                // only from API 24.
                if (Build.VERSION.SDK_INT >= 24) {
                    AndroidComposeViewVerificationHelperMethodsN.setPointerIcon(view.`this$0`, current)
                }
                return unit
            }
            14 -> {
                onError(input as Throwable?)
                return unit
            }
            15 -> return disposableEffect(input as DisposableEffectScope)
            16 -> {
                val item = input as androidx.compose.ui.Modifier.Element
                (targetObject as androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Element>).add(item)
                // Returns true after every add, whatever the element.
                return true
            }
            17 -> {
                val layer = input as ScrollObservationScope
                val owner = targetObject as AndroidComposeViewAccessibilityDelegateCompat
                // A scroll event is scheduled only while the scope is still contained in its B
                // collection; otherwise nothing happens.
                if (layer.B.contains(layer)) {
                    val snapshotObserver: OwnerSnapshotObserver = owner.d.snapshotObserver
                    val runnable = androidx.compose.ui.platform.`AndroidComposeViewAccessibilityDelegateCompat$scheduleScrollEventIfNeeded$1`(layer, owner)
                    snapshotObserver.a(layer, owner.J, runnable)
                }
                return unit
            }
            18 -> return disposableEffect(input as DisposableEffectScope)
            19 -> {
                accept(input)
                return unit
            }
            20 -> {
                val node = input as SemanticsPropertyReceiver
                val role = targetObject as Role
                // Sets the semantics role, so accessibility services read the node as that kind of
                // element.
                node.role = role
                return unit
            }
            21 -> {
                val request = input as androidx.compose.ui.text.font.TypefaceRequest
                val resolver = targetObject as androidx.compose.ui.text.font.FontFamily.Resolver
                val weight = request.fontWeight
                val style = request.fontStyle
                val synthesis = request.fontSynthesis
                val cacheKey = request.resourceLoaderCacheKey
                // The font family is passed as null, so only the request's weight, style and
                // synthesis reach the resolver; the current value of the returned State is what
                // comes back.
                return resolver.resolve(null, weight, style, synthesis).value
            }
            22 -> {
                u_2.w(input)
                throw NullPointerException()
            }
            23 -> {
                // Replaces the layout node's density with the one passed in.
                val density = input as androidx.compose.ui.unit.Density
                (targetObject as androidx.compose.ui.node.LayoutNode).density = density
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
                // Returns true only when key appears in none of the k list, the b ids of every
                // entry in the h map, or the back stack d; if any of them holds it, the result is
                // false.
                val entries = (navState.h.value as Map<*, *>).values
                val ids = ArrayList<Any?>()
                for (entry in entries as Iterable<a0_2>) {
                    ids.addAll(entry.b)
                }
                val combined = ids + backStack
                return !((navState.k.value as List<*>) + combined).contains(key)
            }
            27 -> {
                val entry = input as androidx.navigation.NavBackStackEntry
                // Delegates to a new FragmentNavigator fragmentViewObserver lambda for this entry
                // and returns its result.
                return androidx.navigation.fragment.`FragmentNavigator$fragmentViewObserver$1`(targetObject as FragmentNavigator).invoke(entry)
            }
            28 -> {
                val item = input as AccessorState.PendingRequest<*, *>
                // === compares identity; because LoadType is an enum, this is true exactly when
                // the request has the captured load type.
                return item.loadType === targetObject as LoadType
            }
            else -> {
                // Kind 11 and any other unlisted kind land here and reach onError's final branch.
                onError(input as Throwable?)
                return unit
            }
        }
    }
}
