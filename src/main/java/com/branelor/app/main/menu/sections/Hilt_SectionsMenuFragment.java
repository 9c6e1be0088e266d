/*
 * Base fragment that attaches SectionsMenuFragment to Hilt. On attach it builds a context wrapper
 * around the host context, then on the first attach it looks up the generated component, which
 * creates the FragmentComponentManager lazily. getContext and onGetLayoutInflater hand out the
 * wrapped context, and the view-model factory is wrapped the same way. Both onAttach overloads
 * share the injected flag, so the component lookup happens only once per instance.
 */
package com.branelor.app.main.menu.sections;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di2.ActivityComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SectionsMenuFragment<LayoutBinding extends ViewDataBinding>
        extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextChecked;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A stored wrapper must belong to the activity being attached. Attaching again to a
        // different activity fails this check instead of reusing the old wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        // Built before the component lookup below. A later attach keeps the first wrapper.
        ensureContextWrapper();
        // Shared with the Context overload, so whichever onAttach runs first does the one-time
        // lookup. The casts throw ClassCastException if the component or this instance has another
        // type.
        if (!injected) {
            injected = true;
            ((ActivityComponentImpl) generatedComponent()).getClass();
            ((SectionsMenuFragment) (Object) this).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ActivityComponentImpl) generatedComponent()).getClass();
            ((SectionsMenuFragment) (Object) this).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a context wrapper for this fragment, so views inflated
        // through it get that wrapped context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Shares the lazily created manager with componentManager(). Both paths use the same lock
        // and double-check, so only one FragmentComponentManager is made per instance.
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
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    /**
     * The wrapper is built once, on first use. Later calls keep it even if super.getContext() returns
     * another context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the getContext fix is disabled for this context. getContext uses
            // this flag to decide whether to return null while the base context is null.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and contextChecked is false. Otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
