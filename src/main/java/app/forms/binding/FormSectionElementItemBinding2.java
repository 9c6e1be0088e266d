/*
 * Concrete binding for the section header layout. mapBindings fills a three-slot array from two
 * view ids, and the private constructor passes slots 1 and 2 to the base as the title and
 * description views. A dirty flag guarded by the object's lock tracks pending work.
 * executeBindings clears the flag and copies the question's title and description into the two
 * views.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.branelor.bralario.R;

/**
 * Binds form_section_element_item: a section header.
 */
public final class FormSectionElementItemBinding2 extends FormSectionElementItemBinding {
    /**
     * Slots 1 and 2 must match the order of the casts in the private constructor.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.sectionTitle, 1);
        viewIdIndices.put(R.id.sectionDescription, 2);
    }

    public FormSectionElementItemBinding2(View root) {
        // The 3 covers slots 0 to 2.
        this(root, mapBindings(null, root, 3, null, viewIdIndices));
    }

    private FormSectionElementItemBinding2(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        // Calls this class's override, so dirty is set before the first rebind.
        invalidateAll();
    }

    public static FormSectionElementItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.form_section_element_item, parent, attachToParent);
    }

    /** Set when the question changes, cleared once it is shown. */
    private boolean dirty;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    /** Shows the section's title and description. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // A null question sets both texts to null, so a reused row does not keep an earlier
        // section's header.
        this.titleText.setText(mQuestion != null ? mQuestion.getTitle() : null);
        this.descriptionText.setText(mQuestion != null ? mQuestion.description : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing is ever reported.
        return false;
    }
}
