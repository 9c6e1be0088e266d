/*
 * Sets this data-binding fragment up for Dagger Hilt. Attaching builds a context wrapper for the
 * host, and the first attach fetches the fragment's component, which must be an
 * AttachmentSenderController. A FragmentComponentManager is created lazily under a lock and then
 * reused. getContext and the layout inflater expose the wrapper rather than the raw host context,
 * and the ViewModel factory goes through Hilt. componentContext, hasGmsContext and injected are
 * set on first attach and then kept.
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

import pbis.AttachmentSenderController;

public abstract class Hilt_StudentNotesFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {
    /**
     * Created on demand in generatedComponent while holding componentLock; volatile so a thread
     * that skips the lock still sees the finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays null until the first ensureComponentManager call and then holds the wrapper of the
     * first host it saw.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is made; true means getContext keeps
     * returning the wrapper once the host context is null.
     */
    public boolean hasGmsContext;
    public final Object componentLock = new Object();
    /**
     * Makes sure the component is fetched and cast on the first attach only, whichever overload
     * arrives first.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // With a wrapper already in place, the attaching activity must match the one behind it, or
        // checkState throws IllegalStateException, so reattaching to another activity fails.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // If the component is not an AttachmentSenderController, this cast throws
            // ClassCastException.
            AttachmentSenderController attachmentSenderController = (AttachmentSenderController) generatedComponent();
            StudentNotesFragment studentNotesFragment = (StudentNotesFragment) this;
            attachmentSenderController.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This path has no activity check; the injected flag skips the lookup when the Activity
        // overload already did it.
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AttachmentSenderController attachmentSenderController = (AttachmentSenderController) generatedComponent();
            StudentNotesFragment studentNotesFragment = (StudentNotesFragment) this;
            attachmentSenderController.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Using a clone with a ContextWrapper means views inflated by this fragment see
        // this fragment's wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // Checked once without the lock for speed and once inside it, so concurrent callers cannot
        // both create a manager.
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
        // Wraps the superclass's default factory, passed here as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Builds the wrapper and reads the flag only once; later calls leave both unchanged.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasGmsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, with it true it returns the stored wrapper.
        if (super.getContext() == null && !this.hasGmsContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
