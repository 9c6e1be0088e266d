package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/** A member of a thread (layout members_list_item): the name and the role line. */
open class MembersListItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val nameText: TextView = view.findViewById(R.id.nameText)

    @JvmField
    val roleText: TextView = view.findViewById(R.id.roleText)

    init {
        setRootTag(view)
    }

    /** The member shown (the name line); the adapter sets it with the role line. */
    var mRecipient: com.branelor.chat.ui.models.RecipientUI? = null
        set(value) {
            field = value
            nameText.text = value?.fullName.orEmpty()
        }

    /** The generated binding's dirty bits, which the adapter marks. */
    @JvmField
    var mDirtyFlags: Long = 0L

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MembersListItemBinding =
            MembersListItemBinding(inflater.inflate(R.layout.members_list_item, parent, false).also {
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): MembersListItemBinding = MembersListItemBinding(view)
    }
}
