/*
 * Hooks this data-binding fragment into Dagger Hilt, keeping its context wrapper typed as
 * ViewComponentManager.FragmentContextWrapper. On attach it builds that wrapper around the host
 * context, then fetches the fragment's component once as a ClassInfoFragmentInjector. The
 * FragmentComponentManager is created lazily under a lock and reused. getContext returns the
 * wrapper, the layout inflater is cloned with it, and the ViewModel factory is wrapped by Hilt.
 * The wrapper, the GMS flag and the injected flag are fixed at the first attach.
 */
package com.branelor.rooms.classinfo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import classinfo.ClassInfoFragmentInjector;

public abstract class Hilt_ClassInfoFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Assigned once under componentLock in generatedComponent; volatile lets the unlocked null
     * check see it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Built by ensureComponentManager from the result of createContextWrapper, cast to
     * FragmentContextWrapper; the cast throws ClassCastException if another type comes back.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Captured from FragmentGetContextFix with the wrapper; while true, getContext keeps returning
     * the wrapper after the host context is gone.
     */
    public boolean hasGmsContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Once a wrapper exists, it must lead to the attaching activity, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // ClassCastException is thrown here if the component is not a
            // ClassInfoFragmentInjector.
            ClassInfoFragmentInjector classInfoFragmentInjector = (ClassInfoFragmentInjector) generatedComponent();
            ClassInfoFragment classInfoFragment = (ClassInfoFragment) (Object) this;
            classInfoFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Omits the activity check; injected prevents a second lookup when both overloads run.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ClassInfoFragmentInjector classInfoFragmentInjector = (ClassInfoFragmentInjector) generatedComponent();
            ClassInfoFragment classInfoFragment = (ClassInfoFragment) (Object) this;
            classInfoFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone gets its own wrapper, separate from componentContext, so views
        // inflated here see a FragmentContextWrapper for this fragment as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Runs its body only once, fixing both the wrapper and the flag.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.hasGmsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when the host context is null and the flag is false; otherwise the stored
        // wrapper is returned.
        if (super.getContext() == null && !this.hasGmsContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
