package com.branelor.app.main.activity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseActivity;
import dagger.hilt.EntryPoints;

import componentsource.ComponentSource;

import app.core.ObjectHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.streams.ui.ActivityComponentImpl;

import java.util.Objects;
import java.util.Set;

import listeners.ActivityContextListener;

import viewmodelbuilder.ViewModelComponentCreator;

import viewmodelfactory.ActivityFactoryEntryPoint;
import viewmodelfactory.ComponentViewModelFactory;

public abstract class Hilt_MainActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements ComponentSource {
    public Hilt_MainActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // manager, and the lock ensures only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ActivityFactoryEntryPoint holderEntryPoint =
                (ActivityFactoryEntryPoint) EntryPoints.get(this, ActivityFactoryEntryPoint.class);
        // The cast assumes the entry point is an ActivityComponentImpl. Any other type throws
        // ClassCastException.
        ObjectHolder objectHolder = ((ActivityComponentImpl) holderEntryPoint).objectHolder();
        // requireNonNull fails at once if the default factory is null, rather than later inside
        // the wrapping factory.
        return new ComponentViewModelFactory((Set) objectHolder.primary, Objects.requireNonNull(defaultViewModelProviderFactory), (ViewModelComponentCreator) objectHolder.secondary);
    }
}
