/*
 * Connects FormV2DetailsFragment to Hilt. Each onAttach overload makes sure the Hilt context
 * wrapper exists before calling inject, which fetches the fragment component once. getContext, the
 * cloned layout inflater and the default view model factory are all routed through that wrapper or
 * Hilt's factories, so anything built for the fragment sees its component. generatedComponent
 * creates its FragmentComponentManager lazily under componentLock.
 */
package com.branelor.media.formsv2.details;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import forms.ui.FormV2DetailsComponentBuilder;

public abstract class Hilt_FormV2DetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements  GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper hiltContext;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A retained fragment re-attached to another activity would keep a wrapper bound to the old
    // one, so checkState throws unless the wrapper's activity is the one being attached.
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    injectIfNeeded();

    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    injectIfNeeded();

    inject();
  }

  // Wraps the inflater so that inflated views see the fragment's Hilt context
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Resolves the component for this {@link FormV2DetailsFragment} once.
   */
  protected final void inject() {
    // The flag is set first, so repeated attaches fetch the component only once.
    if (!injected) {
      injected = true;
      FormV2DetailsComponentBuilder injector = (FormV2DetailsComponentBuilder) generatedComponent();
      FormV2DetailsFragment fragment = (FormV2DetailsFragment) (Object) this;
      // The component has no members to inject into this fragment
      injector.getClass();
    }
  }

  public final void injectIfNeeded() {
    if (hiltContext == null) {
      // Only the first call creates the wrapper. reuseSuperContext is taken from that same context
      // and controls getContext after detach.
      hiltContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      reuseSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null, and the method returns null unless
    // reuseSuperContext is true, in which case it keeps handing out the existing wrapper.
    if (super.getContext() == null && !reuseSuperContext) {
      return null;
    }
    injectIfNeeded();
    return hiltContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is wrapped by Hilt's, so view models with Hilt bindings resolve through the
    // default provider.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // The volatile field lets later calls skip the lock, and the repeated check inside the lock
    // keeps a single manager when two threads arrive together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final Object componentLock = new Object();

  public boolean reuseSuperContext;
}
