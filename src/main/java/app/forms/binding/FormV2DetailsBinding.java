/*
 * Abstract base for the form screen's binding. It holds fourteen views and the
 * FormV2DetailsViewModel. getAccentView and getQuestionsView return brandingTopSection and
 * recyclerView under other names. setViewModel stores the model and requests a rebind.
 * FormV2DetailsFragmentBinding supplies the views by casting slots from mapBindings, in the same
 * order as this constructor's parameters.
 */
package app.forms.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.media.formsv2.details.FormV2DetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the form screen's binding (form_v2_details_fragment): the questions list, the header
 * (image, title, description, close date), the question count, the submit button and the
 * progress indicator. The form screen's helpers read the list as [questionsView].
 */
public abstract class FormV2DetailsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialButton btnSubmit;
    public final View closeDateLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView tvCloseDate;
    public final TextView tvFormDescription;
    public final AppBarLayout appBar;
    public final View brandingTopSection;
    public final View progressIndicatorContainer;
    public final View countView;
    public final TextView countText;
    public final ImageView headerImage;
    public final TextView titleView;
    public final View descriptionView;

    @Nullable
    protected FormV2DetailsViewModel mViewModel;

    /**
     * Parameter order matches slots 1 to 14 in FormV2DetailsFragmentBinding. Reordering one side
     * without the other assigns views to the wrong fields or fails a cast.
     */
    protected FormV2DetailsBinding(View root, RecyclerView recyclerView, MaterialButton btnSubmit, View closeDateLayout, CollapsingToolbarLayout collapsingToolbar, TextView tvCloseDate, TextView tvFormDescription, AppBarLayout appBar, View brandingTopSection, View progressIndicatorContainer, View countView, TextView countText, ImageView headerImage, TextView titleView, View descriptionView) {
        // Registers zero observable fields.
        super((Object) null, root, 0);
        this.recyclerView = recyclerView;
        this.btnSubmit = btnSubmit;
        this.closeDateLayout = closeDateLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.tvCloseDate = tvCloseDate;
        this.tvFormDescription = tvFormDescription;
        this.appBar = appBar;
        this.brandingTopSection = brandingTopSection;
        this.progressIndicatorContainer = progressIndicatorContainer;
        this.countView = countView;
        this.countText = countText;
        this.headerImage = headerImage;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    /** The branded header strip, which takes the brand colour as its accent. */
    public final View getAccentView() {
        // Returns the same reference as the brandingTopSection field.
        return brandingTopSection;
    }

    @Nullable
    public FormV2DetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable FormV2DetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // FormV2DetailsFragmentBinding's executeBindings is empty, so storing a model here does
        // not update any view by itself.
        invalidateAll();
    }

    public RecyclerView getQuestionsView() {
        // Returns the same list as the recyclerView field.
        return recyclerView;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every variable id; the model is set only through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Keeps no pending flag, only asks for a rebind.
        requestRebind();
    }
}
