/*
 * Hilt base class for MessagesNotificationsFragment, built on BaseFragmentVM. It keeps one
 * fragment component per instance, created lazily under a lock. The context from getContext and
 * the layout inflater is replaced with a wrapper tied to this fragment, and the default view-model
 * factory goes through ViewModelFactories. On attach, ensureInjected creates the wrapper before
 * the once-only block guarded by injected asks for the component. A retained instance moved to
 * another activity is rejected by the check in onAttach(Activity).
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

import settings.MessagesNotificationsFragmentGeneratedInjector;

public abstract class Hilt_MessagesNotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Set on the first ensureInjected call and never replaced, so every later getContext returns
     * this same object.
     */
    public FragmentContextWrapper componentManager;

    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then still returns the
     * wrapper once the base context is null.
     */
    public boolean contextInjectable;

    /**
     * The manager itself creates and caches the component; this field only holds the manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    /**
     * Lock object for the double-checked creation in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Not reset on detach, so injection happens at most once per instance across re-attaches.
     */
    public boolean injected = false;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Compares the activity behind the existing wrapper with the new host; a mismatch throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException if the component or this instance is not of the
            // expected type.
            MessagesNotificationsFragmentGeneratedInjector messagesNotificationsFragmentGeneratedInjector = (MessagesNotificationsFragmentGeneratedInjector) generatedComponent();
            MessagesNotificationsFragment messagesNotificationsFragment = (MessagesNotificationsFragment) this;
            app.download.PermissionRequester viewModelFactory = new app.download.PermissionRequester();
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Also creates the wrapper on this path, for hosts that are not an activity, where
        // onAttach(Activity) is never called.
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            MessagesNotificationsFragmentGeneratedInjector messagesNotificationsFragmentGeneratedInjector = (MessagesNotificationsFragmentGeneratedInjector) generatedComponent();
            MessagesNotificationsFragment messagesNotificationsFragment = (MessagesNotificationsFragment) this;
            app.download.PermissionRequester viewModelFactory = new app.download.PermissionRequester();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment's inflater get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Unlocked fast path once the manager exists; the lock is taken only while it is still
        // null.
        if (this.generatedComponentHolder == null) {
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
        // Built each time it is called around the superclass default factory and this fragment.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // The null check makes repeated calls from getContext and both onAttach overloads cheap
        // after the first.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // A detached fragment returns null here unless the flag is set.
        if (super.getContext() == null && !this.contextInjectable) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
