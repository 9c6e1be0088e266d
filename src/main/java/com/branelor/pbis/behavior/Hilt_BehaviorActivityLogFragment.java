/*
 * Connects this data-binding fragment to Dagger Hilt. On attach it wraps the host context, creates
 * a FragmentComponentManager on first need, and fetches the fragment's component once as a
 * BehaviorActivityLogFragmentInjector. getContext and onGetLayoutInflater then hand out the
 * wrapper in place of the raw host context, and the default ViewModel factory is wrapped so that
 * Hilt can supply view models. componentContext, componentManager and injected are filled on the
 * first attach and kept afterwards; componentContext is only valid after ensureComponentManager
 * has run.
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

import pbis.BehaviorActivityLogFragmentInjector;

public abstract class Hilt_BehaviorActivityLogFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Created on first use in generatedComponent while holding componentLock; it is volatile so
     * that the unlocked null check on another thread sees a manager once it has been set.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays null until ensureComponentManager first runs, then is kept; onAttach(Activity) checks
     * the attaching activity against the activity behind it.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext returns the
     * wrapper even after the host context has become null.
     */
    public boolean hasGmsContext;
    public final Object componentLock = new Object();
    /**
     * Ensures the component lookup in either onAttach overload runs only on the first attach.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Once a wrapper exists, the activity found behind it must be the one now attaching, or
        // checkState throws IllegalStateException; a fragment kept across activity recreation
        // therefore fails here rather than keeping the old activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // BehaviorActivityLogFragmentInjector.
            BehaviorActivityLogFragmentInjector behaviorActivityLogFragmentInjector = (BehaviorActivityLogFragmentInjector) generatedComponent();
            BehaviorActivityLogFragment behaviorActivityLogFragment = (BehaviorActivityLogFragment) this;
            behaviorActivityLogFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Does the same as the Activity overload but skips the activity check; the injected flag
        // prevents a second lookup if both overloads run for one attach.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            BehaviorActivityLogFragmentInjector behaviorActivityLogFragmentInjector = (BehaviorActivityLogFragmentInjector) generatedComponent();
            BehaviorActivityLogFragment behaviorActivityLogFragment = (BehaviorActivityLogFragment) this;
            behaviorActivityLogFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a ContextWrapper means views inflated from this fragment's layouts
        // see this fragment's wrapper as their context, not the plain activity.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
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
        // The superclass's factory is passed in as the delegate that the returned factory falls
        // back on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // The body runs only once; later calls keep the first wrapper and the flag value read at
        // that time.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasGmsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the host context is null and the flag is false; with the flag
        // true, a detached fragment still returns its earlier wrapper.
        if (super.getContext() == null && !this.hasGmsContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
