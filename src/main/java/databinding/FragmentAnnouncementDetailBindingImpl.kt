/*
 * Each setter stores its value, raises its bit under the binding's lock and requests a rebind.
 * executeBindings takes and clears the flags in one step, then refreshes the label, the title and
 * content, or both. The announcement can only arrive through setVariable.
 */
package databinding

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.bralario.R
import models.AnnouncementUI

/**
 * Binds the announcement (variable 15) into the title and content and the ward into its label.
 * Bit 1 marks a changed ward, bit 2 a changed announcement.
 */
class FragmentAnnouncementDetailBindingImpl(root: View) : FragmentAnnouncementDetailBinding(root) {

    @JvmField
    var mAnnouncement: AnnouncementUI? = null

    @JvmField
    var mWard: String? = null

    /**
     * Starts with every bit set. The init block then sets exactly the two bits in use.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setWard(ward: String?) {
        mWard = ward
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        requestRebind()
    }

    /**
     * Widened to public so code outside the binding can schedule a pass directly.
     */
    public override fun requestRebind() {
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // raises a fresh bit and gets its own pass. Example: setWard followed by
            // setVariable(15, a) before the pass gives flags of 3, so both blocks run.
            dirty = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirty and 1L != 0L) {
            wardText.text = mWard
        }
        if (dirty and 2L != 0L) {
            val announcement = mAnnouncement
            title.text = announcement?.title
            // Null content leaves the text null. Otherwise the HTML is parsed in legacy mode.
            content.text = announcement?.content?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != ANNOUNCEMENT_VARIABLE) return false
        // A value of any other type throws ClassCastException. Null is accepted and empties the
        // title and content on the next pass.
        mAnnouncement = value as AnnouncementUI?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(ANNOUNCEMENT_VARIABLE)
        requestRebind()
        return true
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 3L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /** The data-binding id of the announcement variable. */
        const val ANNOUNCEMENT_VARIABLE = 15

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAnnouncementDetailBindingImpl {
            // Inflating unattached returns the layout's own root rather than the parent. That root
            // is then added to the parent by hand only when asked and a parent exists.
            val binding = FragmentAnnouncementDetailBindingImpl(
                inflater.inflate(R.layout.announcement_detail_fragment, parent, false)
            )
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): FragmentAnnouncementDetailBindingImpl = FragmentAnnouncementDetailBindingImpl(view)
    }
}
