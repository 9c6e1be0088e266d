package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds the view-model component (FormsProviders) of one view model: [A] is the singleton
 * component, [B] the retained component, and the view model's SavedStateHandle is given by Hilt.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {

    public ComponentImpl A;

    public ActivityRetainedComponentImpl B;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return FormsProviders.create(A, B, savedStateHandle);
    }

    /**
     * The factory of the screens' view-model factories: the view models named in [keys] are built
     * by the view-model component of [builder]; any other view model by the default factory.
     */
    public static DefaultViewModelFactories.InternalFactoryFactory factoryFactory(final Set<?> keys, final ViewModelComponentBuilder builder) {
        final Map<String, Boolean> keySet = new HashMap<>();
        for (final Object key : keys) {
            keySet.put((String) key, Boolean.TRUE);
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keySet), builder);
    }
}
