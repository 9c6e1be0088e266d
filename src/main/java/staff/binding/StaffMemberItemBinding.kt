/*
 * Binds a StaffMemberUI, read from viewModel.secondaryLiveData, onto the views of the staff member
 * item layout. Dirty bits drive the flow. Construction and invalidateAll set 0x4, and a change in
 * the observed LiveData arrives through onFieldChange with local id 0 and sets 0x1; both request a
 * rebind. executeBindings takes and clears the bits under the object's lock and then rewrites
 * text, visibility and avatar. The flags are shared across threads, so every read and write of
 * them is synchronized on this.
 */
package staff.binding

import android.os.Build
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.bralario.R
import app.core.coroutines.DimensionUtils
import common.BindingAdapters
import format.LinkFormatter

/**
 * mapViews holds the layout's views in mapping order: index 0 is the root ConstraintLayout, 1 the
 * ImageView, 2 to 7 the TextViews and 8 the RecyclerView. These indices must match the layout, or
 * the casts fail or views land in the wrong BaseBinding slots.
 */
class StaffMemberItemBinding private constructor(view: View, mapViews: Array<Any?>)
    : BaseBinding(view, mapViews[8] as RecyclerView, mapViews[1] as ImageView, mapViews[4] as TextView, mapViews[3] as TextView, mapViews[2] as TextView, mapViews[6] as TextView, mapViews[5] as TextView, mapViews[7] as TextView) {

    // Maps the 9 views of the layout; the id-mapped ones come from sViewsWithIds
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))

    /**
     * Starts with every bit set, and init then narrows it to 0x4.
     */
    var mDirtyFlags = -1L

    /**
     * Tags are cleared once the views are mapped; the root is then tagged with this binding under
     * R.id.dataBinding, so code holding the view can get the binding back.
     */
    init {
        (mapViews[0] as ConstraintLayout).tag = null
        avatarImage.tag = null
        departmentView.tag = null
        lastNameView.tag = null
        firstNameView.tag = null
        phoneView.tag = null
        titleView.tag = null
        linkView.tag = null
        view.setTag(R.id.dataBinding, this)
        // Setting 0x4 before requestRebind makes the first executeBindings pass fill every view.
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * The layout declares no variables, so every id is rejected; viewModel comes from BaseBinding
     * instead.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local id 0 is the LiveData registered in executeBindings.
            0 ->
                return onChangeViewModelSecondaryLiveData(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSecondaryLiveData(ViewModelSecondaryLiveData: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // fieldId 0 stands for any property change
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelHasListItem = 0
        var viewModelSecondaryLiveDataValue: StaffMemberUI? = null
        var viewModelSecondaryLiveDataValueAvatar: String? = null
        var viewModelSecondaryLiveDataValueTitle: String? = null
        var viewModelSecondaryLiveDataValueDepartmentEmpty = false
        var viewModelSecondaryLiveDataValueTitleEmpty = false
        var viewModelSecondaryLiveDataValuePhoneNumberEmpty = false
        var viewModelSecondaryLiveDataValueFullName: String? = null
        var viewModelSecondaryLiveDataValuePhoneNumber: String? = null
        var viewModelSecondaryLiveDataValueLink: String? = null
        var javaLangStringRoomsStaffAvatarDescriptionViewModelSecondaryLiveDataValueFullName: String? = null
        var viewModelSecondaryLiveDataValueFirst: String? = null
        var viewModelSecondaryLiveDataValueDepartment: String? = null
        var viewModelSecondaryLiveDataValueLast: String? = null

        // 0x7 covers both the 0x1 LiveData bit and the 0x4 full-invalidate bit, so either one
        // rebinds everything.
        if (dirtyFlags and 0x7L != 0L) {



                // A null viewModel gives a null LiveData, which drops the registration and leaves
                // every value below null.
                val viewModelSecondaryLiveData = viewModel?.secondaryLiveData

            // Id 0 here matches the case handled in onFieldChange(). Passing null drops any earlier
            // registration.
            updateLiveDataRegistration(0, viewModelSecondaryLiveData)


            if (viewModelSecondaryLiveData != null) {
                viewModelSecondaryLiveDataValue = viewModelSecondaryLiveData.value as StaffMemberUI?
            }

            if (viewModelSecondaryLiveDataValue != null) {
                viewModelSecondaryLiveDataValueFullName = viewModelSecondaryLiveDataValue.fullName
                viewModelSecondaryLiveDataValuePhoneNumber = viewModelSecondaryLiveDataValue.phoneNumber
                viewModelSecondaryLiveDataValueFirst = viewModelSecondaryLiveDataValue.first
                viewModelSecondaryLiveDataValueDepartment = viewModelSecondaryLiveDataValue.department
                viewModelSecondaryLiveDataValueLink = viewModelSecondaryLiveDataValue.link
                viewModelSecondaryLiveDataValueLast = viewModelSecondaryLiveDataValue.last
                viewModelSecondaryLiveDataValueAvatar = viewModelSecondaryLiveDataValue.avatar
                viewModelSecondaryLiveDataValueTitle = viewModelSecondaryLiveDataValue.title
            }

            javaLangStringRoomsStaffAvatarDescriptionViewModelSecondaryLiveDataValueFullName = avatarImage.resources.getString(R.string.avatar_description, viewModelSecondaryLiveDataValueFullName)

            // Only an empty string hides the view. A null phone gives false and stays VISIBLE: ""
            // becomes GONE, null becomes VISIBLE. Department and title follow the same rule.
            viewModelSecondaryLiveDataValuePhoneNumberEmpty = viewModelSecondaryLiveDataValuePhoneNumber?.isEmpty() ?: false

            viewModelSecondaryLiveDataValueDepartmentEmpty = viewModelSecondaryLiveDataValueDepartment?.isEmpty() ?: false

            viewModelSecondaryLiveDataValueTitleEmpty = viewModelSecondaryLiveDataValueTitle?.isEmpty() ?: false

        }
        if (dirtyFlags and 0x7L != 0L) {

            if (Build.VERSION.SDK_INT >= 4) {
                this.avatarImage.contentDescription = javaLangStringRoomsStaffAvatarDescriptionViewModelSecondaryLiveDataValueFullName
            }
            // The name passed alongside the avatar is built from first and last name: "Ann" and
            // null give "Ann " trimmed to "Ann", and two nulls give "".
            DimensionUtils.loadAvatar(this.avatarImage, viewModelSecondaryLiveDataValueAvatar, "${viewModelSecondaryLiveDataValueFirst.orEmpty()} ${viewModelSecondaryLiveDataValueLast.orEmpty()}".trim())

            // viewModelHasListItem is reused as scratch for each view's visibility in turn.
            if (viewModelSecondaryLiveDataValueDepartmentEmpty) {
                viewModelHasListItem = View.GONE
            } else {
                viewModelHasListItem = View.VISIBLE
            }
            this.departmentView.visibility = viewModelHasListItem
            BindingAdapters.bindDoneOnEditorActionAdapter(this.departmentView, viewModelSecondaryLiveDataValueDepartment)
            BindingAdapters.bindDoneOnEditorActionAdapter(this.lastNameView, viewModelSecondaryLiveDataValueLast)
            BindingAdapters.bindDoneOnEditorActionAdapter(this.firstNameView, viewModelSecondaryLiveDataValueFirst)

            if (viewModelSecondaryLiveDataValuePhoneNumberEmpty) {
                viewModelHasListItem = View.GONE
            } else {
                viewModelHasListItem = View.VISIBLE
            }
            this.phoneView.visibility = viewModelHasListItem
            BindingAdapters.bindDoneOnEditorActionAdapter(this.phoneView, viewModelSecondaryLiveDataValuePhoneNumber)

            if (viewModelSecondaryLiveDataValueTitleEmpty) {
                viewModelHasListItem = View.GONE
            } else {
                viewModelHasListItem = View.VISIBLE
            }
            this.titleView.visibility = viewModelHasListItem
            BindingAdapters.bindDoneOnEditorActionAdapter(this.titleView, viewModelSecondaryLiveDataValueTitle)

            // Buttons keep their own label; other text views show the formatted link
            val linkText = LinkFormatter.format(viewModelSecondaryLiveDataValueLink)
            if (this.linkView !is Button) {
                this.linkView.text = linkText
            }

            // Unlike the other views, visibility here follows the formatted text rather than the
            // raw value. A Button whose link formats to "" is therefore hidden, even though its
            // label is left alone.
            if (linkText.isEmpty()) {
                viewModelHasListItem = View.GONE
            } else {
                viewModelHasListItem = View.VISIBLE
            }
            this.linkView.visibility = viewModelHasListItem
        }

    }

    /**
     * Bindings stay pending while any dirty bit remains set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    companion object {

        /** Inflates staff_member_item, the staff detail sheet's content, and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StaffMemberItemBinding =
            StaffMemberItemBinding(inflater.inflate(R.layout.staff_member_item, null, false))

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.rv_staff_buttons, 8)
        }
    }
}
