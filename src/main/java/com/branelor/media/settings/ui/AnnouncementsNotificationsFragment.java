/*
 * Screen for the announcements notification switch. It inflates
 * announcements_notifications_fragment and connects the toolbar's navigation button and the
 * announcements switch to listeners that receive this fragment. It then hands its
 * AnnouncementsNotificationsViewModel to the data binding. The view model sits behind a
 * ViewModelLazy built in the constructor, so the first getValue, from onBindingCreated or
 * getViewModel, resolves it, and every later read returns that same instance.
 */
package com.branelor.media.settings.ui;

import androidx.lifecycle.ViewModelLazy;

import athletics.LazyInitializer;

import binding.AnnouncementsNotificationsBinding;
import binding.AnnouncementsNotificationsBindingImpl;

import app.click.ClickHandler;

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

import app.chat.threadinfo.ThreadInfoCheckedChangeListener;

public final class AnnouncementsNotificationsFragment extends Hilt_AnnouncementsNotificationsFragment<AnnouncementsNotificationsBinding> {

    public static final int $stable = 0;
    /**
     * Holds no view model until first read; ViewModelLazy caches the instance after that.
     */
    public final ViewModelLazy viewModel;


    public AnnouncementsNotificationsFragment() {
        AnnouncementsNotificationsFragment announcementsNotificationsFragment = this;


        FragmentArgumentsProvider fragmentArgumentsProvider = new FragmentArgumentsProvider(1, announcementsNotificationsFragment);
        // One Lazy shared by all three producers below, so they all see the same resolved value;
        // LazyThreadSafetyMode.NONE does no locking, so its first read must come from a single
        // thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(fragmentArgumentsProvider, 12));

        ESignatureEmailExtrasFactory eSignatureEmailExtrasFactory = new ESignatureEmailExtrasFactory(this, lazy, 6);

        Class<AnnouncementsNotificationsViewModel> aClass = AnnouncementsNotificationsViewModel.class;


        // The three producer objects go in createViewModelLazy's argument order for the store,
        // creation-extras and factory producers, and they are only invoked when the view model is
        // first requested.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(aClass), new ESignatureEmailViewModelFactory(lazy, 7), new ESignatureEmailViewModelProvider(lazy, 7), eSignatureEmailExtrasFactory);
    }

    @Override
    public final int getLayoutId() {
        // DataBinderMapperImpl maps this layout to AnnouncementsNotificationsBindingImpl, the
        // class onBindingCreated casts the binding to.
        return com.branelor.bralario.R.layout.announcements_notifications_fragment;
    }

    @Override
    public final void setupViews() {
        AnnouncementsNotificationsBinding announcementsNotificationsBinding = (AnnouncementsNotificationsBinding) getBinding();
        // getBinding is read once for each listener; both listeners hold this fragment for as long
        // as the views keep them.
        announcementsNotificationsBinding.toolbar.setNavigationOnClickListener(new ClickHandler(29, this));
        AnnouncementsNotificationsBinding announcementsNotificationsBinding2 = (AnnouncementsNotificationsBinding) getBinding();
        announcementsNotificationsBinding2.announcementsSwitch.setOnCheckedChangeListener(new ThreadInfoCheckedChangeListener(1, this));
    }

    @Override
    public final void onBindingCreated() {
        AnnouncementsNotificationsBinding announcementsNotificationsBinding = (AnnouncementsNotificationsBinding) getBinding();
        // The first read of the lazy, here or in getViewModel, creates or fetches the view model.
        AnnouncementsNotificationsViewModel viewModel$settings_release = (AnnouncementsNotificationsViewModel) viewModel.getValue();
        ((AnnouncementsNotificationsBindingImpl) announcementsNotificationsBinding).viewModel = viewModel$settings_release;
        // The view model is stored first, then the dirty bit is set under the binding's monitor
        // and a rebind is requested, so the rebind reads the new value; a binding that is not
        // AnnouncementsNotificationsBindingImpl fails the cast with ClassCastException.
        synchronized (((AnnouncementsNotificationsBindingImpl) announcementsNotificationsBinding)) {
            ((AnnouncementsNotificationsBindingImpl) announcementsNotificationsBinding).mDirtyFlags |= 2L;
        }
        ((AnnouncementsNotificationsBindingImpl) announcementsNotificationsBinding).notifyPropertyChanged(39);
        ((AnnouncementsNotificationsBindingImpl) announcementsNotificationsBinding).requestRebind();
    }

    @Override
    public final AnnouncementsNotificationsViewModel getViewModel() {
        return (AnnouncementsNotificationsViewModel) viewModel.getValue();
    }
}
