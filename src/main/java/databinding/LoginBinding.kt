package databinding

import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

/**
 * The views of login_fragment that the login screen uses, looked up by LoginFragment.
 */
class LoginBinding(
    val root: ConstraintLayout,
    val closeButton: MaterialButton,
    val confirmBtn: MaterialButton,
    val cvAuthCode: MaterialCardView,
    val cvForgotPassword: MaterialCardView,
    val cvLogin: MaterialCardView,
    val cvLoginFb: MaterialCardView,
    val cvLoginGoogle: MaterialCardView,
    val cvLoginMicrosoft: MaterialCardView,
    val etEmail: RequiredFieldTextInputEditText,
    val icBackButton: MaterialButton,
    val loginPager: ViewPager2,
    val loginTypeTabs: TabLayout,
    val otpView: OtpView,
    val progressIndicatorContainer: WaitProgress,
    val resendCodeBtn: MaterialButton,
    val resetPasswordBtn: MaterialButton,
    val signInWithLabel: TextView,
    val wvSocialLogin: WebView,
)
