/*
 * Abstract data-binding base for one row of the timezone list, holding the checked label, the
 * list's view model and the row's TimezoneUiModel; its static inflate builds the row from the
 * timezone_list_item layout.
 */
package app.settings.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.TimezoneListViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.settings.TimezoneUiModel;
import com.branelor.bralario.R;

public abstract class TimezoneItemBinding extends ViewDataBinding {

    public final AppCompatCheckedTextView checkedLabel;

    public TimezoneListViewModel viewModel;

    public TimezoneUiModel adapterHandler;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public TimezoneItemBinding(View view, AppCompatCheckedTextView checkedTextView) {
        // Reserves one observer slot for the subclass.
        super(null, view, 1);
        this.checkedLabel = checkedTextView;
    }

    public static TimezoneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding generated for this layout; with attachToRoot
        // false the caller must add the view to its parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.timezone_list_item, root, attachToRoot);
    }
}
