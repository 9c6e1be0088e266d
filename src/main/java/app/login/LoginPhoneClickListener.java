/*
 * Click handler that reads the phone fragment's INITIAL_POSITION into a local variable and
 * returns.
 */
package app.login;

import android.view.View;

import com.branelor.auth.login.ui.adapters.LoginPhoneFragment;

public final class LoginPhoneClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int pos = LoginPhoneFragment.INITIAL_POSITION;

    }

}
