/*
 * Provides the Hilt base for ClassworkListFragment on top of BaseFragmentVM, passing the layout
 * binding type through. The fragment's context is wrapped once in a FragmentContextWrapper, and
 * whether the getContext fix is disabled is read from FragmentGetContextFix at that moment. Each
 * onAttach overload builds the wrapper and then runs a one-time step that fetches the generated
 * component, which creates the FragmentComponentManager under double-checked locking. View models
 * use the fragment-level default factory from DefaultViewModelFactories.
 */
package com.branelor.classwork.ui;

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

import app.classwork.ui.ClassworkListFragment_GeneratedInjector;

/**
 * LayoutBinding is handed straight to BaseFragmentVM; this class adds no binding logic of its own.
 */
public abstract class Hilt_ClassworkListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only when the wrapper is first built, from the unwrapped context;
            // later changes to that setting are not seen by this instance.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports null even though componentContext may
        // still hold the wrapper from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Passes on the first attach (no wrapper yet) or when the wrapper's activity is the same
        // object as the one attaching now; anything else throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call from the inflater and this fragment, so inflated
        // views get a fragment-scoped context without touching componentContext.
        return onGetLayoutInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the check outside the lock in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            Object obj = componentManagerLock;
            synchronized (obj) {
                // The second check inside the lock keeps a racing thread from replacing a manager
                // that another thread has just created.
                if (fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate while scoping view models to this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Guards injectIfNeeded, because both onAttach overloads call it and both can run during one
     * attach.
     */
    public boolean injected = false;

    // Nothing is injected here; the component is only resolved and checked for null.
    private void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // Calling generatedComponent here creates the FragmentComponentManager during the
            // first attach; the cast throws ClassCastException if the component does not implement
            // this injector interface.
            ClassworkListFragment_GeneratedInjector injector = (ClassworkListFragment_GeneratedInjector) this.generatedComponent();
            // Casting through Object compiles for the generic type but throws ClassCastException
            // at runtime if the concrete subclass is not ClassworkListFragment.
            ClassworkListFragment fragment = (ClassworkListFragment) (Object) this;
            injector.getClass();
        }
    }
}
