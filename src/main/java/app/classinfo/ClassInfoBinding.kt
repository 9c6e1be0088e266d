/*
 * Binds a class-info screen layout to a ClassInfoViewModel. Its four LiveData sources (header
 * visibility, section visibility, teacher list, title) each own a dirty bit that onFieldChange
 * sets. executeBindings takes and clears those bits under the lock, then reads and re-registers
 * only the sources whose bits are set. The section layout, progress bar and web view show or hide
 * from those values, and the title is rendered as themed HTML in the web view. Bit 0x20 forces a
 * full pass, while bits 0x40 and 0x80 exist only inside executeBindings to record whether the
 * title was empty.
 */
package app.classinfo

import adapters.BindingAdapters
import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.bralario.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import theme.ContextUtils

/**
 * Views are picked out of the mapped bindings array by index; indices 9, 8, 6, 3 and 2 go to the
 * base class and the others are cast in init.
 */
class ClassInfoBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ClassInfoBindingBase(
    root,
    bindings[9] as AppCompatImageView,
    bindings[8] as RecyclerView,
    bindings[6] as MaterialTextView,
    bindings[3] as WaitListProgress,
    bindings[2] as WebView
) {

    // bits 0x1 headerVisible, 0x2 sectionVisible, 0x4 teacherList, 0x8 title
    private var dirtyFlags: Long = -1
    val rootLayout: LinearLayout

    /**
     * mapBindings fills 10 slots: the ids in SPARSE_INT_ARRAY land at indices 4 to 9, and indices
     * 0 to 3 hold the remaining views cast in init and by the base constructor.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, SPARSE_INT_ARRAY))

    init {
        bindings[7] as NestedScrollView
        bindings[4] as AppBarLayout
        bindings[5] as MaterialTextView
        (bindings[0] as CoordinatorLayout).tag = null
        rootLayout = bindings[1] as LinearLayout
        // The tags were needed only to locate views during mapBindings, so they are cleared on
        // each bound view.
        rootLayout.tag = null
        progressBar.tag = null
        webView.tag = null
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so the first pass reads and binds all
            // sources.
            dirtyFlags = 0x20L
        }
        // Schedules executeBindings rather than binding right away.
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Only fieldId 0 sets a bit; any
     * other id returns false, so nothing is rebound.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        return when (localFieldId) {
            INDEX_MODELHEADERVISIBLE -> onChangeModelHeaderVisible(fieldId)
            INDEX_MODELSECTIONVISIBLE -> onChangeModelSectionVisible(fieldId)
            INDEX_MODELTEACHERLIST -> onChangeModelTeacherList(fieldId)
            INDEX_MODELTITLE -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    fun onChangeModelSectionVisible(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeModelHeaderVisible(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Setting 0x4 also makes the title be read again, because mask 0x3c covers both bits.
     */
    fun onChangeModelTeacherList(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Marks everything dirty with the same 0x20 bit the constructor uses, then schedules a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model: ClassInfoViewModel? = this.model
        var modelHeaderVisibleGetValue: Boolean? = null
        var modelSectionVisibleGetValue: Boolean? = null
        var javaLangStringModelTitle: String? = null
        var modelTitleNotEmpty = false

        if ((dirtyFlags and 0x3fL) != 0L) {
            // 0x31 is headerVisible plus 0x10 and 0x20; the other masks follow the same pattern
            // for their own bits.
            if ((dirtyFlags and 0x31L) != 0L) {
                // read model.headerVisible
                val modelHeaderVisible = model?.headerVisible
                updateLiveDataRegistration(0, modelHeaderVisible)
                modelHeaderVisibleGetValue = modelHeaderVisible?.value
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                // read model.sectionVisible
                val modelSectionVisible = model?.sectionVisible
                updateLiveDataRegistration(1, modelSectionVisible)
                modelSectionVisibleGetValue = modelSectionVisible?.value
            }
            // The title is read when the title or the teacher list changes (0x3c), since the
            // teacher list is only read when the title is non-empty.
            if ((dirtyFlags and 0x3cL) != 0L) {
                // read model.title
                val modelTitle = model?.title
                updateLiveDataRegistration(3, modelTitle)
                javaLangStringModelTitle = modelTitle?.value
                // isEmpty is true for null as well as "", so a missing title counts as empty; the
                // result picks bit 0x80 for non-empty or 0x40 for empty.
                modelTitleNotEmpty = !TextUtils.isEmpty(javaLangStringModelTitle)
                if ((dirtyFlags and 0x3cL) != 0L) {
                    if (modelTitleNotEmpty) {
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }
            }
        }
        var modelTeacherListVisible = false
        // The teacher list is read and registered at slot 2 only when the title is non-empty; with
        // an empty title its registration is left as it was.
        if ((dirtyFlags and 0x80L) != 0L) {
            // read model.teacherList
            val modelTeacherList = model?.teacherList
            updateLiveDataRegistration(2, modelTeacherList)
            val modelTeacherListGetValue = modelTeacherList?.value
            modelTeacherListVisible = !(modelTeacherListGetValue?.isEmpty() ?: false)
        }
        if ((dirtyFlags and 0x3cL) == 0L || !modelTitleNotEmpty) {
            modelTeacherListVisible = false
        }

        if ((dirtyFlags and 0x32L) != 0L) {
            BindingAdapters.setVisible(this.rootLayout, modelSectionVisibleGetValue)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            BindingAdapters.setVisible(this.progressBar, modelHeaderVisibleGetValue)
        }
        // 0x38 leaves out teacherList, so the web view reloads only on a title change or a full
        // pass, not on a teacher list change.
        if ((dirtyFlags and 0x38L) != 0L) {
            val view = webView
            val context = view.context
            // link color follows the theme's primary color, without the alpha byte
            val colorPrimary = Integer.toHexString(
                ContextUtils.getColorCompat(context, android.R.attr.colorPrimary)
            ).substring(2)
            // The title goes into the body as markup, so any HTML it carries is rendered; the
            // style rules keep images within the page width.
            val html = "<html><head><style> a { color: #" + colorPrimary +
                " !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> " +
                javaLangStringModelTitle + " </body></html>"
            // Passing the page as base64 lets loadData take characters such as '#' and '%' without
            // URL escaping.
            val encoded = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            view.loadData(encoded, "text/html", "base64")
        }
        if ((dirtyFlags and 0x3cL) != 0L) {
            // An empty or null title hides the web view.
            BindingAdapters.setVisible(this.webView, modelTitleNotEmpty)
        }
    }

    /**
     * True while any dirty bit, including the initial 0x20, has not yet been consumed by
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * Maps view ids to binding indices 4 to 9 for mapBindings.
         */
        private val SPARSE_INT_ARRAY: SparseIntArray
        /**
         * Slot numbers shared by the updateLiveDataRegistration calls and the cases in
         * onFieldChange.
         */
        private const val INDEX_MODELHEADERVISIBLE = 0
        private const val INDEX_MODELSECTIONVISIBLE = 1
        private const val INDEX_MODELTEACHERLIST = 2
        private const val INDEX_MODELTITLE = 3

        init {
            SPARSE_INT_ARRAY = SparseIntArray()
            SPARSE_INT_ARRAY.put(R.id.toolbar, 4)
            SPARSE_INT_ARRAY.put(R.id.tv_title, 5)
            SPARSE_INT_ARRAY.put(R.id.tv_class_info_title, 6)
            SPARSE_INT_ARRAY.put(R.id.scrollView, 7)
            SPARSE_INT_ARRAY.put(R.id.rv_teachers, 8)
            SPARSE_INT_ARRAY.put(R.id.ivTranslatedByGoogle, 9)
        }
    }
}
