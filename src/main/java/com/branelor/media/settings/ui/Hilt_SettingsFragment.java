/*
 * Hilt base class for SettingsFragment, built on BaseFragmentVM. Both onAttach overloads create
 * the context wrapper and then call injectFragment. injectFragment runs once and fills the
 * fragment's versionName from the package manager. The fragment component is created lazily and
 * reused after that. getContext and the layout inflater use a wrapper tied to this fragment rather
 * than the raw host context.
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

import settings.SettingsFragmentGeneratedInjector;

public abstract class Hilt_SettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Set once by ensureInjected; the value getContext returns.
     */
    public FragmentContextWrapper componentManager;

    /**
     * When true, getContext keeps returning the wrapper after the base context becomes null.
     */
    public boolean contextInjectable;

    /**
     * Published under componentLock and read without it, hence volatile.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    /**
     * Only guards the lazy creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Makes injectFragment a one-time step; it is not cleared on detach.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // A retained instance attached to a new activity fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        injectFragment();
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        // When the host is an activity, super.onAttach(context) has already called
        // onAttach(Activity), so injectFragment finds injected set and returns.
        injectFragment();
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper bound to this fragment becomes the context of every view this inflater
        // creates.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            // The lock is taken only while the manager is still missing.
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
        // Returns what ViewModelFactories.fragmentFactory builds from this fragment and the
        // superclass default factory.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // The wrapper and the flag are both taken from the base context of the first attach and
        // kept after that.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // A detached fragment gives null here unless the flag is true.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }

    public final void injectFragment() {
        // The component is cast to two types below; either cast fails with ClassCastException if
        // the component does not implement it.
        if (!this.injected) {
            this.injected = true;
            SettingsFragmentGeneratedInjector settingsFragmentGeneratedInjector = (SettingsFragmentGeneratedInjector) generatedComponent();
            SettingsFragment settingsFragment = (SettingsFragment) this;
            ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) generatedComponent();
            app.download.PermissionRequester viewModelFactory = new app.download.PermissionRequester();
            // versionName is the installed package's version name (no component binding holds it),
            // read from the attached context.
            settingsFragment.versionName = versionName(super.getContext());
        }
    }

    /** The app's version name, read from the package manager for the settings screen. */
    static String versionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only; versionName can be null if the package
            // declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Looking up this app's own package name should always succeed, so a
            // NameNotFoundException is treated as a broken state and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
