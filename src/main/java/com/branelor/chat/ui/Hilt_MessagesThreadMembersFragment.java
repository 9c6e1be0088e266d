package com.branelor.chat.ui;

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

import injection.ComponentHolder;

/**
 * The Hilt base of MessagesThreadMembersFragment: it builds the fragment component once, wraps the context and gives
 * the fragment Hilt's view-model factory. Only MessagesThreadMembersFragment may extend this; other subclasses fail
 * the injection cast.
 */
public abstract class Hilt_MessagesThreadMembersFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentHolder {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object component() {
        // Double-checked locking on a volatile field builds at most one FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Injector listener = (Injector) component();
            // Checks that the injection target has the expected type
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            // getClass() throws if the component is null.
            listener.getClass();
        }
    }

    public ContextWrapper fragmentContextWrapper;

    public boolean isContextReady;

    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, when the wrapper is first built, and not refreshed later.
            isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when super.getContext() is null and isContextReady is false; otherwise the wrapper.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the superclass call as made
        super.onAttach(activity);
        // Read before ensureContextWrapper so an earlier attach's wrapper is still visible.
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // Holds on a first attach, or when the earlier wrapper resolves to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Injector listener = (Injector) component();
            // Checks that the injection target has the expected type
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            listener.getClass();
        }
    }

    /**
     * The injector of MessagesThreadMembersFragment in the fragment component; the fragment has no injected fields.
     */
    public interface Injector {
    }

    /** Loads the thread's members; runs once the fragment is created. */
    public void loadMembers() {
    }

    @Override
    public void onFragmentCreated() {
        super.onFragmentCreated();
        loadMembers();
    }
}
