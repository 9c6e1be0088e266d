package app.forms;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y_2;

import androidx.lifecycle.l0_2;

import androidx.viewpager2.adapter.e_2;

import com.branelor.forms.ui.RoomsCompleteFormsFragment;
import com.branelor.forms.ui.RoomsPendingFormsFragment;

public final class RoomsFormsPagerAdapter extends e_2 {

    /**
     * Fixed at two pages. This must agree with r, which maps 0 to pending and every other position
     * to completed.
     */
    @Override
    public final int a() {
        return 2;
    }

    // Page 0 shows the pending forms, every other page the completed ones.
    @Override
    public final y_2 r(int position) {
        // Builds a new fragment on every call. The adapter keeps no page instances itself.
        if (position == 0) {
            return new RoomsPendingFormsFragment();
        } else {
            return new RoomsCompleteFormsFragment();
        }
    }

    public RoomsFormsPagerAdapter(FragmentManager fragmentManager, l0_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
