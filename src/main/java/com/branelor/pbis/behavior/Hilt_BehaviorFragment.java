/*
 * Links this data-binding fragment to Dagger Hilt. The first onAttach builds a context wrapper
 * around the host, then fetches the fragment's component as a BehaviorFragmentInjector, only once.
 * The FragmentComponentManager is created on first demand under a lock and kept in a volatile
 * field. getContext, the layout inflater and the default ViewModel factory are all routed through
 * Hilt's wrapper or factory. Reads of componentContext need ensureComponentManager to have run
 * first, and both attach paths and getContext call it themselves.
 */
package com.branelor.pbis.behavior;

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
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import pbis.BehaviorFragmentInjector;

public abstract class Hilt_BehaviorFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Written once under componentLock in generatedComponent; volatile makes that write visible to
     * the lock-free null test.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Created by ensureComponentManager and never replaced, so it keeps pointing at the first host
     * for the fragment's whole life.
     */
    public ContextWrapper componentContext;
    /**
     * Captured with the wrapper from FragmentGetContextFix; if true, getContext still returns the
     * wrapper after the host context is null.
     */
    public boolean hasGmsContext;
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first attach, so fetching and casting the component happens only once
     * across both onAttach overloads.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // An existing wrapper must lead back to this same activity, or checkState throws
        // IllegalStateException; a retained fragment reattaching to a new activity stops here.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // ClassCastException is thrown here if the component is not a
            // BehaviorFragmentInjector.
            BehaviorFragmentInjector behaviorFragmentInjector = (BehaviorFragmentInjector) generatedComponent();
            BehaviorFragment behaviorFragment = (BehaviorFragment) this;
            behaviorFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check on this path; injected keeps the lookup from repeating when the other
        // overload has already run.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            BehaviorFragmentInjector behaviorFragmentInjector = (BehaviorFragmentInjector) generatedComponent();
            BehaviorFragment behaviorFragment = (BehaviorFragment) this;
            behaviorFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone whose context is a ContextWrapper for this
        // fragment, so inflated views reach this fragment's wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked test is the fast path; the locked re-test means only one thread builds the
        // manager.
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
        // The returned factory wraps the superclass's factory, which is used as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper and reads the flag; later calls do nothing.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasGmsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only if the host context is null and the flag is false; otherwise the
        // wrapper, created here if needed, is returned.
        if (super.getContext() == null && !this.hasGmsContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
