/*
 * Wraps this fragment's context in a FragmentContextWrapper and resolves its Hilt component
 * through a FragmentComponentManager that is built lazily. Both onAttach overloads create the
 * wrapper once and then run the one-time injection step. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so code and views that use them see the wrapper instead of the raw
 * activity. generatedComponent builds the manager on first call under a lock. View models are
 * created through the activity's default factory.
 */
package com.branelor.classsectionmenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.velvorio.VelvoRioFragment_GeneratedInjector;

/**
 * Base class for VelvoRioFragment. injectIfNeeded casts this to VelvoRioFragment, so only that
 * subclass may extend it.
 */
public abstract class Hilt_VelvoRioFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Stays null until the first ensureComponentManager call and is never replaced after that,
     * which lets onAttach(Activity) detect a later attach to a different activity.
     */
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public final void ensureComponentManager() {
        if (componentContext == null) {
            FragmentContextWrapper contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContext = contextWrapper;
            // The app has no entry point that disables Hilt's getContext fix, so the fix stays on.
            disableGetContextFix = false;
        }
    }

    @Override
    public final Context getContext() {
        // While detached, super.getContext() is null and the flag is false, so this returns null
        // even if a wrapper was built during an earlier attach; while attached it returns the
        // wrapper, building it on first use.
        if (super.getContext() != null || disableGetContextFix) {
            ensureComponentManager();
            return componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // The first attach always passes because no wrapper exists yet; a second attach passes
        // only if the wrapper's activity is the same object as the new one, otherwise an
        // IllegalStateException carries this message.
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a fresh wrapper around the inflater for this fragment and clones the
        // inflater into it, so views inflated through the result get a fragment-scoped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager
     * once another thread has published it.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The view models come from the activity's factory (the app's own components).
        return DefaultViewModelFactories.getActivityFactory((androidx.activity.ComponentActivity) requireActivity(), super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call injectIfNeeded, and the framework may call both during one
     * attach, so this flag keeps the step to a single run per instance.
     */
    public boolean injected = false;

    // Nothing is injected here.
    private void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            VelvoRioFragment fragment = (VelvoRioFragment) this;
        }
    }
}
