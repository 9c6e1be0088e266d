package com.branelor.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.z1_2;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.k_2;

import viewmodel.FeatureContextStoreContract;

import app.chat.ui.ThreadEventListener;

import injection.ComponentHolder;

/**
 * Only RemoveMessageFlagBottomSheetDialog may extend this; other subclasses fail the injection
 * cast.
 */
public abstract class Hilt_RemoveMessageFlagBottomSheetDialog extends BottomSheetDialogFragment implements ComponentHolder {
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object component() {
        // Double-checked locking on a volatile field builds at most one g_2.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ThreadEventListener listener = (ThreadEventListener) component();
            // Checks that the injection target has the expected type
            RemoveMessageFlagBottomSheetDialog dialog = (RemoveMessageFlagBottomSheetDialog) this;
            // getClass() throws if the component is null.
            listener.getClass();
        }
    }

    public k_2 fragmentContextWrapper;

    public boolean isContextReady;

    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = new k_2(super.r(), this);
            isContextReady = l3_2.G(super.r());
        }
    }

    @Override
    public final Context r() {
        // Null only when super.r() is null and isContextReady is false; otherwise the wrapper,
        // built on demand.
        if (super.r() == null && !isContextReady) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final z1_2 g() {
        return FeatureContextStoreContract.viewModelFactory(this, super.g());
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    @Override
    public final void I(Activity activity) {
        // Marks the superclass call as made
        d0 = true;
        // Read before ensureContextWrapper so an earlier attach's wrapper is still visible.
        k_2 contextWrapper = fragmentContextWrapper;
        // Holds on a first attach, or when the earlier wrapper resolves to this same activity.
        d_2.j(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ThreadEventListener listener = (ThreadEventListener) component();
            // Checks that the injection target has the expected type
            RemoveMessageFlagBottomSheetDialog dialog = (RemoveMessageFlagBottomSheetDialog) this;
            listener.getClass();
        }
    }
}
