/*
 * Prepares this data-binding fragment for Dagger Hilt. When it attaches, it wraps the host context
 * and fetches its component once as a StudentOverviewFragmentInjector. The
 * FragmentComponentManager that provides the component is created on first use under
 * componentLock. The wrapper is what getContext returns and what the layout inflater is cloned
 * with, and the ViewModel factory is wrapped by Hilt's fragment factory. The wrapper, the GMS flag
 * and the injected flag are all set on the first attach and stay fixed.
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

import pbis.StudentOverviewFragmentInjector;

public abstract class Hilt_StudentOverviewFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Set once inside componentLock by generatedComponent; volatile so the first, lock-free null
     * test sees a manager already built on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Null until ensureComponentManager, after which it holds the wrapper of the first host
     * context and is never rebuilt.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix together with the wrapper; while true, getContext returns
     * the wrapper even without a host context.
     */
    public boolean hasGmsContext;
    public final Object componentLock = new Object();
    /**
     * Ensures the component cast in either onAttach runs on the first attach only.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // If a wrapper exists, the activity found behind it has to equal the attaching one, or
        // checkState throws IllegalStateException and stops a retained fragment from reattaching
        // elsewhere.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException for a component that is not a
            // StudentOverviewFragmentInjector.
            StudentOverviewFragmentInjector studentOverviewFragmentInjector = (StudentOverviewFragmentInjector) generatedComponent();
            StudentOverviewFragment studentOverviewFragment = (StudentOverviewFragment) this;
            studentOverviewFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Skips the activity comparison; the injected flag stops the lookup from repeating after
        // the Activity overload.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            StudentOverviewFragmentInjector studentOverviewFragmentInjector = (StudentOverviewFragmentInjector) generatedComponent();
            StudentOverviewFragment studentOverviewFragment = (StudentOverviewFragment) this;
            studentOverviewFragmentInjector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a ContextWrapper gives every inflated view this
        // fragment's wrapper as its context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first test avoids locking once the manager is set; the second, under the lock, lets
        // only one thread construct it.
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
        // The superclass's factory becomes the delegate of the returned factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper and captures the flag; later calls have no
        // effect.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasGmsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Gives null only for a null host context with the flag false; in every other case the
        // wrapper is returned, created first if needed.
        if (super.getContext() == null && !this.hasGmsContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
