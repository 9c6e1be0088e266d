/*
 * Gives PagesFragment its Hilt fragment component. The component is built lazily and shared by all
 * later callers. The context returned by getContext, and the one used by the layout inflater, is
 * replaced by a wrapper tied to this fragment, and view models default to Hilt's factory. Each
 * onAttach first creates the wrapper through ensureInjected, then runs a one-time block guarded by
 * injected. A retained instance attached to a second activity fails the onAttach check.
 */
package com.branelor.media.pages.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import pages.PagesFragmentGeneratedInjector;

public abstract class Hilt_PagesFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, created once by ensureInjected and returned by getContext;
     * null until the first attach.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context has gone.
     */
    public boolean contextInjectable;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    public final Object componentLock = new Object();

    /**
     * Keeps the injection block to one run per instance, even though both onAttach overloads can
     * run for a single attach.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which is what a retained instance attached to a new host looks like.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // Fails with ClassCastException if the component does not implement this injector
            // interface.
            PagesFragmentGeneratedInjector pagesFragmentGeneratedInjector = (PagesFragmentGeneratedInjector) generatedComponent();
            PagesFragment pagesFragment = (PagesFragment) this;
            // Null check on the injector
            pagesFragmentGeneratedInjector.getClass();
        }
    }


    @Override
    public final void onAttach(Context context) {
        // androidx's Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so the block below may already have run; injected then makes it a no-op.
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            PagesFragmentGeneratedInjector pagesFragmentGeneratedInjector = (PagesFragmentGeneratedInjector) generatedComponent();
            PagesFragment pagesFragment = (PagesFragment) this;
            // Null check on the injector
            pagesFragmentGeneratedInjector.getClass();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see a context bound to this fragment rather
        // than the bare activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            // Double-checked locking: only the first caller builds the manager, and later callers
            // return without taking the lock.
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
        // Hilt's factory serves the view models it knows and hands the rest to the superclass
        // default factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // Runs only once, so later attaches reuse the first wrapper; this is why
        // onAttach(Activity) checks that the activity still matches.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // With the flag false, a detached fragment reports null like a plain Fragment; with it
        // true, the cached wrapper is still returned.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
