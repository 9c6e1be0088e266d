package forms.ui

import android.view.View
import app.forms.model.AnswerOption

/**
 * Each listener is bound to one option and always forwards that same option.
 */
internal class ItemClickListener(private val multipleSelectionAdapter: MultipleSelectionAdapter,  private val item: AnswerOption) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The option keeps the ticked state of its box.
        item.isSelected = (view as android.widget.CompoundButton).isChecked
        multipleSelectionAdapter.itemClick(item)
    }

    /** The choice rows pass a kind as well; every kind forwards the option the same way. */
    constructor(multipleSelectionAdapter: MultipleSelectionAdapter, item: AnswerOption, kind: Int) :
        this(multipleSelectionAdapter, item)
}
