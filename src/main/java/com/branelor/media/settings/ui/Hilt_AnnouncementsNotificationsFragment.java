/*
 * Hilt base class for AnnouncementsNotificationsFragment, built on BaseFragmentVM. It owns the
 * fragment component and hands out a context wrapper tied to this fragment from getContext and
 * from the layout inflater. It also supplies the default view-model factory. Each attach first
 * builds the wrapper through ensureInjected and then runs a block, guarded by injected, that
 * fetches the component as the generated injector. The component is created lazily under
 * componentLock and reused after that.
 */
package com.branelor.media.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import factories.ViewModelFactories;

import settings.AnnouncementsNotificationsFragmentGeneratedInjector;

public abstract class Hilt_AnnouncementsNotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Null until the first attach; after that it is the context that getContext returns.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Captured when the wrapper is built and read by getContext to decide what a detached fragment
     * returns.
     */
    public boolean contextInjectable;

    /**
     * Written only inside the lock; volatile so the fast path in generatedComponent never sees a
     * partly built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    /**
     * Monitor used only for creating the component manager, kept apart from this fragment's own
     * monitor.
     */
    public final Object componentLock = new Object();

    /**
     * Guards the one-time block in both onAttach overloads.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // A retained instance re-attached to a different activity fails this check with
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // ClassCastException if the component does not implement this injector, or if the
            // subclass is not AnnouncementsNotificationsFragment.
            AnnouncementsNotificationsFragmentGeneratedInjector announcementsNotificationsFragmentGeneratedInjector = (AnnouncementsNotificationsFragmentGeneratedInjector) generatedComponent();
            AnnouncementsNotificationsFragment announcementsNotificationsFragment = (AnnouncementsNotificationsFragment) this;
            // Null check on the injector
            announcementsNotificationsFragmentGeneratedInjector.getClass();
        }
    }


    @Override
    public final void onAttach(Context context) {
        // When the host is an activity, super.onAttach(context) calls onAttach(Activity) above
        // first, so this block is normally already done.
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            AnnouncementsNotificationsFragmentGeneratedInjector announcementsNotificationsFragmentGeneratedInjector = (AnnouncementsNotificationsFragmentGeneratedInjector) generatedComponent();
            AnnouncementsNotificationsFragment announcementsNotificationsFragment = (AnnouncementsNotificationsFragment) this;
            // Null check on the injector
            announcementsNotificationsFragmentGeneratedInjector.getClass();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views the fragment wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            // Second null check inside the lock, so two threads that both saw null above still
            // create only one manager.
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory and returns whatever
        // ViewModelFactories.fragmentFactory builds around it and this fragment.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // Wrapper and flag are set together and only once, both from the base context present at
        // that moment.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is false; otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
