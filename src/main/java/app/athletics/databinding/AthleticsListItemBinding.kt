/*
 * A hand-written data binding for one athletics score row. Setting athleticScore or viewModel
 * marks it dirty and requests a rebind. executeBindings then copies the score's texts into the
 * views and opens or collapses the details according to score.expanded. onFieldChange and
 * setVariable accept nothing, so the views change only through the two setters or invalidateAll.
 */
package app.athletics.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.athletics.model.AthleticScore
import com.branelor.bralario.R
import com.branelor.media.athletics.ui.AthleticsViewModel

/**
 * Binding of layout athletics_list_item: the views the screen looks up, found by id.
 */
class AthleticsListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val titleText: TextView = root.findViewById(R.id.title_text)
    val scoreText: TextView = root.findViewById(R.id.score_text)
    val expandArrow: ImageView = root.findViewById(R.id.expand_arrow)
    val expandableContent: LinearLayout = root.findViewById(R.id.expandable_content)
    val descriptionText: TextView = root.findViewById(R.id.description_text)
    /**
     * Any assignment rebinds the whole row, even when the value is the same.
     */
    var athleticScore: AthleticScore? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * The view model is stored, but executeBindings never reads it.
     */
    var viewModel: AthleticsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // dirty is cleared before the null check, so a binding with no score reports no pending
        // work and leaves its views unchanged.
        val score = athleticScore ?: return
        titleText.text = score.title
        scoreText.text = score.score
        descriptionText.text = score.description
        // A collapsed row shows two lines of the description; an expanded row shows all of them.
        descriptionText.maxLines = if (score.expanded) Int.MAX_VALUE else 2
        expandableContent.visibility = if (score.expanded) View.VISIBLE else View.GONE
        expandArrow.rotation = if (score.expanded) 180f else 0f
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AthleticsListItemBinding {
            // The view is always inflated unattached and is added to the parent only on request;
            // with a null parent, attachToParent has no effect.
            val binding = AthleticsListItemBinding(inflater.inflate(R.layout.athletics_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AthleticsListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AthleticsListItemBinding = AthleticsListItemBinding(view)
    }
}
