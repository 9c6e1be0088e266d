/*
 * Hilt base class for TimezoneListFragment, built on BaseFragmentVM. It creates the fragment
 * component lazily and substitutes a context wrapper tied to this fragment in getContext and the
 * layout inflater. It routes the default view-model factory through ViewModelFactories. Each
 * attach builds the wrapper first, then runs a once-only block, guarded by injected, that fetches
 * the component as TimezoneListFragmentGeneratedInjector. The onAttach(Activity) overload also
 * rejects reattachment to a different activity.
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

import settings.TimezoneListFragmentGeneratedInjector;

public abstract class Hilt_TimezoneListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Created lazily by ensureInjected from the base context; returned by getContext.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Read only by getContext, to choose between the wrapper and null after detach.
     */
    public boolean contextInjectable;

    /**
     * The manager is built once and then read without locking, so the field is volatile.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    /**
     * Held only for the creation step in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Stops the attach block from running again on a second overload call or a later reattach.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // IllegalStateException if the wrapper already points at an activity other than this one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // The component must implement this injector and this instance must be a
            // TimezoneListFragment, or the casts throw ClassCastException.
            TimezoneListFragmentGeneratedInjector timezoneListFragmentGeneratedInjector = (TimezoneListFragmentGeneratedInjector) generatedComponent();
            TimezoneListFragment timezoneListFragment = (TimezoneListFragment) this;
            app.download.PermissionRequester viewModelFactory = new app.download.PermissionRequester();
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The path for hosts without an activity; for activity hosts super.onAttach(context) has
        // already gone through onAttach(Activity).
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentGeneratedInjector timezoneListFragmentGeneratedInjector = (TimezoneListFragmentGeneratedInjector) generatedComponent();
            TimezoneListFragment timezoneListFragment = (TimezoneListFragment) this;
            app.download.PermissionRequester viewModelFactory = new app.download.PermissionRequester();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through this inflater gives views the fragment wrapper as their context, not
        // the plain activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            // The second check inside the lock keeps creation to one manager when two threads race
            // past the first check.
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
        // Uses the superclass default factory as the base that fragmentFactory builds on.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // First call wins; later calls keep the wrapper and flag made from the context present
        // then.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // With the flag false, detachment gives null like a plain Fragment; otherwise the wrapper
        // is returned, created on demand.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
