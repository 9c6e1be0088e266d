/*
 * Screen for the messages notification switch. It inflates messages_notifications_fragment and
 * connects the toolbar's navigation button and the messages switch to listeners holding this
 * fragment. It binds a MessagesNotificationsViewModel into MessagesNotificationsBindingImpl. The
 * constructor only prepares a ViewModelLazy, so the view model is created or fetched on the first
 * read, from onBindingCreated or getViewModel, and the same instance is returned after that.
 */
package com.branelor.media.settings.ui;

import androidx.lifecycle.ViewModelLazy;

import athletics.LazyInitializer;

import binding.MessagesNotificationsBinding;
import binding.MessagesNotificationsBindingImpl;

import kotlin.LazyKt;

import app.core.coroutines.BaseViewModel;

import forms.ESignatureEmailExtrasFactory;
import forms.ui.ESignatureEmailViewModelFactory;
import forms.ui.ESignatureEmailViewModelProvider;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.organization.ui.FragmentArgumentsProvider;

import app.settings.ActionClickListener;

import app.chat.threadinfo.ThreadInfoCheckedChangeListener;

public final class MessagesNotificationsFragment extends Hilt_MessagesNotificationsFragment<MessagesNotificationsBinding> {

    public static final int $stable = 0;
    /**
     * Resolves the view model on first getValue and caches it for later reads.
     */
    public final ViewModelLazy viewModel;


    public MessagesNotificationsFragment() {
        MessagesNotificationsFragment messagesNotificationsFragment = this;


        FragmentArgumentsProvider fragmentArgumentsProvider = new FragmentArgumentsProvider(2, messagesNotificationsFragment);
        // LazyThreadSafetyMode.NONE takes no lock, so the first read must happen on a single
        // thread; the store, extras and factory producers below all share this one value.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(fragmentArgumentsProvider, 13));

        ESignatureEmailExtrasFactory eSignatureEmailExtrasFactory = new ESignatureEmailExtrasFactory(this, lazy, 7);

        Class<MessagesNotificationsViewModel> aClass = MessagesNotificationsViewModel.class;


        // The producers are passed in createViewModelLazy's order for store, creation extras and
        // factory, and none of them runs until the view model is first requested.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(aClass), new ESignatureEmailViewModelFactory(lazy, 8), new ESignatureEmailViewModelProvider(lazy, 8), eSignatureEmailExtrasFactory);
    }

    @Override
    public final int getLayoutId() {
        // DataBinderMapperImpl builds MessagesNotificationsBindingImpl for this layout when the
        // root tag is layout/messages_notifications_fragment_0.
        return com.branelor.bralario.R.layout.messages_notifications_fragment;
    }

    @Override
    public final void setupViews() {
        MessagesNotificationsBinding messagesNotificationsBinding = (MessagesNotificationsBinding) getBinding();
        // Each listener is given this fragment, so its handling acts on this screen.
        messagesNotificationsBinding.toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
        MessagesNotificationsBinding messagesNotificationsBinding2 = (MessagesNotificationsBinding) getBinding();
        messagesNotificationsBinding2.messagesSwitch.setOnCheckedChangeListener(new ThreadInfoCheckedChangeListener(2, this));
    }

    @Override
    public final void onBindingCreated() {
        MessagesNotificationsBinding messagesNotificationsBinding = (MessagesNotificationsBinding) getBinding();
        // The first read of the lazy creates or fetches the view model.
        MessagesNotificationsViewModel viewModel$settings_release = (MessagesNotificationsViewModel) viewModel.getValue();
        ((MessagesNotificationsBindingImpl) messagesNotificationsBinding).viewModel = viewModel$settings_release;
        // The view model is stored before the dirty bit is set under the binding's monitor and a
        // rebind is requested, so the rebind reads it; a binding of another class fails the cast
        // with ClassCastException.
        synchronized (((MessagesNotificationsBindingImpl) messagesNotificationsBinding)) {
            ((MessagesNotificationsBindingImpl) messagesNotificationsBinding).mDirtyFlags |= 2L;
        }
        ((MessagesNotificationsBindingImpl) messagesNotificationsBinding).notifyPropertyChanged(39);
        ((MessagesNotificationsBindingImpl) messagesNotificationsBinding).requestRebind();
    }

    @Override
    public final MessagesNotificationsViewModel getViewModel() {
        return (MessagesNotificationsViewModel) viewModel.getValue();
    }
}
