/*
 * Hilt base class for NotificationsSettingsFragment, built on BaseFragmentVM. Both onAttach
 * overloads build the context wrapper through ensureInjected and then call injectFragment.
 * injectFragment fetches the component once and sets the fragment's viewModelFactory field. The
 * component comes from a FragmentComponentManager created lazily under componentLock. getContext
 * and the layout inflater hand out the wrapper instead of the bare host context.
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

import app.di2.ActivityComponentImpl;

import factories.ViewModelFactories;

import injection.ViewModelFactory;

import settings.NotificationsSettingsFragmentGeneratedInjector;

public abstract class Hilt_NotificationsSettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Context wrapper made once by ensureInjected; getContext returns it.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Decides whether getContext returns the wrapper or null once the base context is gone.
     */
    public boolean contextInjectable;

    /**
     * Volatile so that a manager published inside the lock is seen whole by unlocked readers.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    public final Object componentLock = new Object();

    /**
     * Set by injectFragment before doing its work, so a second call returns at once.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Throws IllegalStateException when the existing wrapper belongs to another activity than
        // the one being attached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        injectFragment();
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        // Usually a no-op here, because super.onAttach(context) already reached onAttach(Activity)
        // when the host is an activity.
        injectFragment();
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Gives views inflated for this fragment the fragment wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            // Double-checked locking, so concurrent first callers still create only one manager.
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
        // The superclass default factory is passed in for ViewModelFactories.fragmentFactory to
        // build on.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        if (this.componentManager == null) {
            // Runs only when no wrapper exists, so the flag reflects the context seen at first
            // attach.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // Null only when detached and the flag is false.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }

    public final void injectFragment() {
        // Guarded so the component is fetched and the field assigned once per instance; the
        // component cast throws ClassCastException if it lacks this injector interface.
        if (!this.injected) {
            this.injected = true;
            NotificationsSettingsFragmentGeneratedInjector notificationsSettingsFragmentGeneratedInjector = (NotificationsSettingsFragmentGeneratedInjector) generatedComponent();
            ((NotificationsSettingsFragment) this).viewModelFactory = new app.download.PermissionRequester();
        }
    }
}
