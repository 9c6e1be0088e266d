/*
 * Supplies the two login pages to a ViewPager2: position 1 gets a new phone-login fragment, and
 * every other position gets a new user-and-password fragment.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.branelor.auth.login.ui.adapters.LoginPhoneFragment;
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment;

public final class LoginPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        return 2;
    }

    public LoginPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public LoginPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Builds a new fragment on each call; position 0 falls to the user-and-password page.
        return pos == 1 ? new LoginPhoneFragment() : new LoginUserPasswordFragment();
    }

}
