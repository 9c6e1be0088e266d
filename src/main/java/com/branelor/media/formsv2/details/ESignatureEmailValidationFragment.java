/*
 * Runs the one-time-code email check for an e-signature question and returns the outcome to the
 * screen that opened it. The view model is created lazily through createViewModelLazy, using a
 * store owner that is itself resolved lazily, and getViewModel hands that same instance to the
 * base class. setupViews shows the icon group, hides the root layout, wires the buttons and the
 * code field, and observes the view model's result for as long as the view lives.
 * returnValidationResult posts the "EmailValidation" fragment result and leaves the screen.
 */
package com.branelor.media.formsv2.details;

import android.os.Bundle;

import forms.ESignatureEmailExtrasFactory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Pair;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlin.LazyKt;

import androidx.navigation.NavArgsLazy;

import app.forms2.FragmentLazyProvider;

import app.support.ObserverAdapter;

import lambdas.ProducerLambda;

import kotlin.jvm.internal.Reflection;

import adapters.BindingAdapters;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.core.os.BundleKt;

import forms.ui.EmailValidationClickListener;
import forms.ui.ESignatureEmailViewModelFactory;
import forms.ui.ESignatureEmailViewModelProvider;
import forms.ui.ESignatureEmailValidationFragmentArgs;
import forms.ui.ESignatureFragmentLambda;

import app.forms.binding.OtpVerificationBinding;

import app.core.coroutines.BaseViewModel;

import androidx.lifecycle.LifecycleOwner;

public final class ESignatureEmailValidationFragment extends Hilt_ESignatureEmailValidationFragment<OtpVerificationBinding> {
    public final ViewModelLazy viewModel;
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureEmailValidationFragmentArgs.class), new FragmentLazyProvider(17, this));
    public String currentEmail = "";
    
    public ESignatureEmailValidationFragment() {
        super();
        ESignatureEmailValidationFragment fragment = this;
        FragmentLazyProvider ownerProducer = new FragmentLazyProvider(18, this);
        // LazyThreadSafetyMode.NONE does no locking, so the owner must only be resolved from one
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProducerLambda(ownerProducer, 5));
        // Nothing is built here. The view model is created on the first viewModel.getValue(),
        // which needs the fragment to be attached, and the same instance is reused afterwards.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy((Fragment)fragment, Reflection.getOrCreateKotlinClass(ESignatureEmailValidationViewModel.class), new ESignatureEmailViewModelFactory(ownerLazy, 0), new ESignatureEmailViewModelProvider(ownerLazy, 0), new ESignatureEmailExtrasFactory((Fragment)fragment, ownerLazy, 29));
    }
    
    @Override
    public final int getLayoutId() {
        return com.branelor.bralario.R.layout.esignature_email_validation;
    }

    @Override
    public final void setupViews() {
        // 0 and 8 are View.VISIBLE and View.GONE, so the icon group starts visible and the root
        // layout hidden.
        getBinding().iconGroupLayout.setVisibility(0);
        getBinding().rootLayout.setVisibility(8);
        getBinding().submitButton.setOnClickListener(new EmailValidationClickListener(this, 0));
        getBinding().cancelButton.setOnClickListener(new EmailValidationClickListener(this, 3));
        getBinding().otpView.setOnTextChanged(new ESignatureFragmentLambda(this, 0));

        getBinding().backButton.setOnClickListener(new EmailValidationClickListener(this, 2));
        getBinding().resendButton.setOnClickListener(new EmailValidationClickListener(this, 1));
        // Observing with the view lifecycle owner rather than the fragment drops the observer when
        // the view is destroyed. A recreated view therefore does not stack a second observer.
        LiveData result = (LiveData)((ESignatureEmailValidationViewModel)viewModel.getValue()).result;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ESignatureFragmentLambda observer = new ESignatureFragmentLambda(this, 1);
        result.observe(viewLifecycleOwner, new ObserverAdapter(28, observer));
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (ESignatureEmailValidationViewModel)viewModel.getValue();
    }

    /**
     * otp_validated and otp_email travel in one bundle. The result is set before the pop, so the
     * opener receives both values together.
     */
    public final void returnValidationResult(String email, boolean emailValidated) {
        Bundle result = BundleKt.bundleOf(
            new Pair("otp_validated", Boolean.valueOf(emailValidated)),
            new Pair("otp_email", email)
        );
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "EmailValidation", result);
        BindingAdapters.findNavController(this).popBackStack();
    }

    public static final int DEFAULT_INDEX = 0;

    /** The navigation arguments (the form's unique id), read once from argsLazy. */
    public final ESignatureEmailValidationFragmentArgs getArgs() {
        return (ESignatureEmailValidationFragmentArgs) argsLazy.getValue();
    }
}
