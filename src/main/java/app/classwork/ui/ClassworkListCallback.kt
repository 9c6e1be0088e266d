/*
 * A one-argument callback whose kind decides its job. Kind 0 casts the argument to AttachmentEvent
 * and passes it to the fragment's adapter. Any other kind casts it to Badge and writes its
 * pluralized count into the filter chip. An argument of the wrong type for the kind fails the
 * cast.
 */
package app.classwork.ui

import app.classwork.databinding.ClassworkListBinding
import app.login.session.AttachmentEvent
import badge.Badge
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.bralario.R
import kotlin.jvm.internal.Lambda

class ClassworkListCallback(
    val fragment: ClassworkListFragment,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as AttachmentEvent
                fragment.adapter.submit(event)
            }
            else -> {
                val count = (p1 as Badge).count
                (fragment.binding as ClassworkListBinding).filterChip.text =
                    fragment.resources.getQuantityString(R.plurals.post_count, count, count)
            }
        }
        return Unit
    }
}
