/*
 * Connects a data-binding fragment to Hilt by giving it a fragment-scoped component and a context
 * that carries it. The component manager is built lazily and shared by both onAttach overloads,
 * which cast the component to CompleteFormsInjector once, and by any direct generatedComponent
 * caller. The context wrapper is created on the first attach or getContext call and then reused.
 * Because of this, getContext and the layout inflater expose the same Hilt context, and before
 * attach getContext yields null.
 */
package com.branelor.forms.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider.Factory;

import forms.CompleteFormsInjector;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RoomsCompleteFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Created at most once under componentManagerLock; it is volatile so the unlocked null check
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean disableContextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so the injection block runs once, even when both onAttach overloads
     * are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper kept from an earlier attach must belong to this same activity; a different
        // activity means the fragment outlived its host.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        // Fails with the message below when sameActivity is false, before the wrapper or component
        // is touched.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            CompleteFormsInjector injector = (CompleteFormsInjector) generatedComponent();
            RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            CompleteFormsInjector injector = (CompleteFormsInjector) generatedComponent();
            RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt wrapper so views inflated for this fragment get a
        // context tied to its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer read skips the lock once the manager exists, and the
        // inner read stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory and returns that result in its
        // place.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read from the same host context once and kept alongside the wrapper.
            this.disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless the flag is set; in that case the wrapper
        // made earlier is returned.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
