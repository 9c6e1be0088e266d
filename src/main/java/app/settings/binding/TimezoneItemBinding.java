package app.settings.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.TimezoneListViewModel;

import handler.AdapterHandler;

/**
 * Binding for one timezone row, holding its checked label, the list view model and an adapter
 * handler. Super gets one observer slot.
 */
public abstract class TimezoneItemBinding extends ViewDataBinding {

    public final AppCompatCheckedTextView checkedLabel;

    public TimezoneListViewModel viewModel;

    public AdapterHandler adapterHandler;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public TimezoneItemBinding(View view, AppCompatCheckedTextView checkedTextView) {
        super(null, view, 1);
        this.checkedLabel = checkedTextView;
    }
}
