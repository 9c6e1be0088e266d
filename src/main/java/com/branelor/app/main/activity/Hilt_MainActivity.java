/*
 * Base activity that gives MainActivity Hilt injection. A listener added in the constructor calls
 * inject once a context is available. inject obtains the activity component through a lazily
 * created ActivityComponentManager and injects MainActivity from it. The view-model factory is
 * wrapped so that Hilt view models resolve from the same component.
 */
package com.branelor.app.main.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManagerHolder {
    public Hilt_MainActivity() {
        // Injection runs as soon as the activity has a context, before onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Created on the first call to componentManager(), using double-checked locking on
     * componentLock. The field is volatile so that other threads see the fully constructed manager
     * once it is assigned.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Sets the activity's @Inject fields from its activity component, once. */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant or repeated call does nothing.
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models marked for Hilt come from the activity component; others from the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
