/*
 * Connects the e-signature email validation fragment to Hilt. Both onAttach overloads first make
 * sure the fragment's context wrapper exists and then run inject once. getContext, the layout
 * inflater and the default view model factory all go through that wrapper or Hilt's factories, so
 * views and view models created for the fragment see its Hilt component. The component manager
 * behind generatedComponent is built lazily under componentLock.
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

import forms.ui.ESignatureEmailComponentBuilder;

public abstract class Hilt_ESignatureEmailValidationFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements  GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper hiltContext;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The wrapper is kept across attaches, so a second attach is allowed only on the same activity
    // the existing wrapper was made for; otherwise checkState throws IllegalStateException.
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
   * Resolves the component for this {@link ESignatureEmailValidationFragment} once.
   */
  protected final void inject() {
    // injected is set before the component is fetched, so a later onAttach skips this block.
    if (!injected) {
      injected = true;
      ESignatureEmailComponentBuilder injector = (ESignatureEmailComponentBuilder) generatedComponent();
      ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
      // The component has no members to inject into this fragment
      injector.getClass();
    }
  }

  public final void injectIfNeeded() {
    if (hiltContext == null) {
      // Created once and then reused. reuseSuperContext is read from the same first context and
      // later decides what getContext returns once the fragment is detached.
      hiltContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      reuseSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null. The method then answers null unless
    // reuseSuperContext is set, in which case it keeps returning the existing wrapper.
    if (super.getContext() == null && !reuseSuperContext) {
      return null;
    }
    injectIfNeeded();
    return hiltContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the base factory, so view models with Hilt bindings can be created
    // through this fragment's default provider.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read avoids the lock once the manager exists, and the
    // second check under the lock stops two threads from each creating one.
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
