package app.forms;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.branelor.forms.ui.RoomsCompleteFormsFragment;
import com.branelor.forms.ui.RoomsPendingFormsFragment;

public final class RoomsFormsPagerAdapter extends FragmentStateAdapter {

    /**
     * Fixed at two pages. This must agree with createFragment, which maps 0 to pending and every other position
     * to completed.
     */
    @Override
    public final int getItemCount() {
        return 2;
    }

    // Page 0 shows the pending forms, every other page the completed ones.
    @Override
    public final Fragment createFragment(int position) {
        // Builds a new fragment on every call. The adapter keeps no page instances itself.
        if (position == 0) {
            return new RoomsPendingFormsFragment();
        } else {
            return new RoomsCompleteFormsFragment();
        }
    }

    public RoomsFormsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
