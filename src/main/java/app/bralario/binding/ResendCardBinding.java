package app.bralario.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.card.MaterialCardView;

/**
 * In MessageResendBinding, cardLeft receives the cv_delete card and cardRight the cv_resend card.
 */
public abstract class ResendCardBinding extends r_2 {

    public final MaterialCardView cardLeft;

    public final MaterialCardView cardRight;

    public static final int sRootIndex;

    static {
        sRootIndex = 0;
    }

    public ResendCardBinding(View view, MaterialCardView cardLeft, MaterialCardView cardRight) {
        super(0, view, (java.lang.Object) null);
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
    }
}
