/*
 * Abstract base that holds two card views; it passes a null binding component and zero local
 * fields up, so it observes nothing itself.
 */
package app.bralario.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ResendCardBinding extends ViewDataBinding {

    public final MaterialCardView cardLeft;

    public final MaterialCardView cardRight;

    public static final int sRootIndex;

    static {
        sRootIndex = 0;
    }

    public ResendCardBinding(View view, MaterialCardView cardLeft, MaterialCardView cardRight) {
        super((java.lang.Object) null, view, 0);
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
    }
}
