/*
 * Shows the disclosure agreement screen and hands the user's approval back to the previous screen.
 * onFragmentCreated copies the question id and position out of the navigation arguments.
 * submitApproval then packs them, together with approvedAt, the form from the same arguments and a
 * true sourceDisclosureAgreement flag, into a bundle. It posts that bundle as the "Approved"
 * fragment result and pops this screen off the back stack, while setupViews wires the close and
 * submit buttons.
 */
package com.branelor.media.formsv2.details;

import android.os.Bundle;

import kotlin.Pair;

import com.branelor.core.ui.BaseFragment;

import androidx.navigation.NavArgsLazy;

import app.forms2.FragmentLazyProvider;

import kotlin.jvm.internal.Reflection;

import adapters.BindingAdapters;

import forms.ui.FormDetailsClickListener;
import forms.ui.EmailDisclosureAgreementArgs;

import app.forms.binding.ToolbarButtonsBinding;

import androidx.core.os.BundleKt;

public final class ESignatureDisclosureAgreementFragment extends BaseFragment<ToolbarButtonsBinding> {
    public final NavArgsLazy viewModelLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EmailDisclosureAgreementArgs.class), new FragmentLazyProvider(16, this));
    public String approvedAt = "";
    public String questionId = "";
    public String questionPosition = "";
    
    @Override
    public final int getLayoutId() {
        return com.branelor.bralario.R.layout.esignature_disclosure_agreement_fragment;
    }

    @Override
    public final void onFragmentCreated() {
        questionId = ((EmailDisclosureAgreementArgs) viewModelLazy.getValue()).getQuestionId();
        questionPosition = ((EmailDisclosureAgreementArgs) viewModelLazy.getValue()).getQuestionPosition();
    }

    @Override
    public final void setupViews() {
        getBinding().closeButton.setOnClickListener(new FormDetailsClickListener(this, 0));
        getBinding().submitButton.setOnClickListener(new FormDetailsClickListener(this, 1));
    }

    /**
     * The result is set before popBackStack, so a listener registered on the "Approved" key
     * receives it once the previous screen is started again. approvedAt is sent with whatever
     * value it holds, which is empty by default.
     */
    public final void submitApproval() {
        Bundle result = BundleKt.bundleOf(
            new Pair("approvedAt", approvedAt),
            new Pair("questionId", questionId),
            new Pair("questionPosition", questionPosition),
            new Pair("form", ((EmailDisclosureAgreementArgs) viewModelLazy.getValue()).getForm()),
            new Pair("sourceDisclosureAgreement", Boolean.valueOf(true))
        );
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "Approved", result);
        BindingAdapters.findNavController(this).popBackStack();
    }

    public static final int DEFAULT_INDEX = 0;
}
