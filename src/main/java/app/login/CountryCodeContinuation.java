/*
 * Coroutine block run for each emitted country code. invoke builds a fresh instance through
 * create, which stores the emitted value, and runs it straight through; the body calls nothing
 * that suspends. The body copies the code's flag drawable into the layout's start icon and its
 * dialing code into the auto-complete text field.
 */
package app.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import com.branelor.auth.login.ui.adapters.CountryCode;
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function2;

import databinding.LoginPhoneBinding;

import app.ui.util.ViewUtils;

/**
 * Shows the selected country's flag and dialing code in the phone login form.
 */
public final class CountryCodeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and read back as a CountryCode, so a value of any other type throws
     * ClassCastException.
     */
    public Object countryCode;
    public final LoginPhoneFragment fragment;
    public CountryCodeContinuation(LoginPhoneFragment fragment, Continuation completion) {

        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoginPhoneFragment phoneFragment = this.fragment;
        CountryCodeContinuation continuation = new CountryCodeContinuation(phoneFragment, completion);
        continuation.countryCode = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object convertedValue) {

        // Each call gets its own instance, so one emitted value is never shared between runs.
        CountryCodeContinuation continuation = (CountryCodeContinuation) create(value, (Continuation) convertedValue);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);
        CountryCode code = (CountryCode) this.countryCode;
        // An empty name leaves both views unchanged; a null name would throw here.
        if (code.getName().length() > 0) {
            Context ctx;

            // The binding is fetched and null-checked separately before each view, so a null
            // binding skips that update instead of throwing.
            LoginPhoneBinding binding = this.fragment.getBinding();
            TextInputLayout through;
            if (binding != null) {
                through = (TextInputLayout) binding.textInputLayout;
            } else {
                through = null;
            }
            if (through != null) {
                // requireContext is called only once the layout is known to exist.
                ctx = this.fragment.requireContext();
                int drawable = code.getFlagDrawable();
                Drawable compat = AppCompatResources.getDrawable(ctx, drawable);
                through.setStartIconDrawable(compat);
            }
            binding = this.fragment.getBinding();
            if (binding != null) {
                TextView itView = (AutoCompleteTextView) binding.autoCompleteText;
                if (itView != null) {
                    itView.setText(code.getCountryCodeNumber());
                }
            }

        }

        return Unit.INSTANCE;
    }

}
