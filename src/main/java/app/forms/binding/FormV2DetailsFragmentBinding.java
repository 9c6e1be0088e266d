/*
 * Concrete binding for the form screen. mapBindings fills a fifteen-slot array from fourteen view
 * ids, and the private constructor casts slots 1 to 14 in the base constructor's parameter order.
 * The class binds nothing itself: executeBindings is empty and hasPendingBindings returns false.
 * The views are therefore set by code that reads the public fields.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import com.branelor.bralario.R;

/**
 * Binds form_v2_details_fragment: the form screen.
 */
public final class FormV2DetailsFragmentBinding extends FormV2DetailsBinding {
    /**
     * Slot numbers follow the base constructor's parameter order.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.recyclerView, 1);
        viewIdIndices.put(R.id.btnSubmit, 2);
        viewIdIndices.put(R.id.closeDateLayout, 3);
        viewIdIndices.put(R.id.collapsingToolbar, 4);
        viewIdIndices.put(R.id.tvCloseDate, 5);
        viewIdIndices.put(R.id.tvFormDescription, 6);
        viewIdIndices.put(R.id.appBar, 7);
        viewIdIndices.put(R.id.brandingTopSection, 8);
        viewIdIndices.put(R.id.progressIndicatorContainer, 9);
        viewIdIndices.put(R.id.countView, 10);
        viewIdIndices.put(R.id.countText, 11);
        viewIdIndices.put(R.id.headerImage, 12);
        viewIdIndices.put(R.id.titleView, 13);
        viewIdIndices.put(R.id.descriptionView, 14);
    }

    public FormV2DetailsFragmentBinding(View root) {
        // The 15 covers slots 0 to 14.
        this(root, mapBindings(null, root, 15, null, viewIdIndices));
    }

    private FormV2DetailsFragmentBinding(View root, Object[] bindings) {
        // A layout view whose type differs from its cast throws ClassCastException.
        super(root, (RecyclerView) bindings[1], (MaterialButton) bindings[2], (View) bindings[3], (CollapsingToolbarLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (AppBarLayout) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (TextView) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (View) bindings[14]);
        setRootTag(root);
        // The inherited invalidateAll only requests a rebind, and there is no dirty flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false because executeBindings has no work to do.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
