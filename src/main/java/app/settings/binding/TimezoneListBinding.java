/*
 * Abstract data-binding base for the timezone picker screen, holding its done button, search
 * field, toolbar, the RecyclerView of timezones and the TimezoneListViewModel.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.settings.ui.TimezoneListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TimezoneListBinding extends ViewDataBinding {

    public final MaterialButton doneButton;
    public final RecyclerView timezoneList;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public TimezoneListViewModel viewModel;

    public TimezoneListBinding(View view, MaterialButton doneButton, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        // Passing 0 reserves no observer slots for this binding.
        super(null, view, 0);
        this.doneButton = doneButton;
        this.timezoneList = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
