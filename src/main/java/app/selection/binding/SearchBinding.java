/*
 * Abstract data-binding base for the selection bottom sheet. It keeps the search button, the input
 * field and its layout, the result RecyclerView, the scrolling root and the empty-state label,
 * along with the view model and the search text that SearchBindingImpl binds. inflate builds the
 * sheet's layout and wraps it in SearchBindingImpl, whose constructor maps these views and starts
 * the first rebind. setViewModel forces a full rebind so the new model's observables get
 * registered.
 */
package app.selection.binding;
import com.branelor.bralario.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.selection.SelectionViewModel;

public abstract class SearchBinding extends ViewDataBinding {
    public static final int STABLE;
    public final MaterialButton searchButton;
    public final TextInputEditText searchInput;
    public String mSearchText;
    public SelectionViewModel mViewModel;
    public final TextInputLayout inputLayout;
    public final RecyclerView resultList;
    public final NestedScrollView scrollContainer;
    public final TextView emptyLabel;

    static {
        STABLE = 0;
    }

    public abstract void setSearchText(String searchText);

    public SearchBinding(View view, MaterialButton searchButton, TextInputEditText searchInput, RecyclerView recyclerView, NestedScrollView scrollContainer, TextInputLayout textInputLayout, TextView emptyLabel) {
        // Four observable slots, one each for selectedItems, actionState, selectionLocked and
        // isSelectionActive.
        super(null, view, 4);
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.resultList = recyclerView;
        this.scrollContainer = scrollContainer;
        this.inputLayout = textInputLayout;
        this.emptyLabel = emptyLabel;
    }

    /** The search field's layout, under the name the sheet's show hook reads. */
    public TextInputLayout getTilSearch() {
        return inputLayout;
    }

    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SelectionViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater, so true also adds the layout to
        // parent.
        return new SearchBindingImpl(inflater.inflate(R.layout.selection_bottom_sheet_dialog, parent, attachToParent));
    }
}
