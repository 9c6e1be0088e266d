/*
 * Abstract data-binding base for a layout with a blur layout, an action button, a close button and
 * a title text view, each exposed as a final field. It declares no binding variables, and
 * subclasses pass the root and views through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

public abstract class BlurToolbarBinding extends ViewDataBinding {

    public final BlurLayout splashScreenBlur;
    public final MaterialButton btnSplashScreenAction;
    public final AppCompatImageButton btnSplashScreenClose;
    public final TextView splashScreenTitle;

    public BlurToolbarBinding(final View view, final BlurLayout splashScreenBlur, final MaterialButton btnSplashScreenAction, final AppCompatImageButton btnSplashScreenClose, final TextView splashScreenTitle) {
        // The null is the binding component; 5 is the count of observable local fields
        // ViewDataBinding reserves for this binding.
        super(null, view, 5);
        this.splashScreenBlur = splashScreenBlur;
        this.btnSplashScreenAction = btnSplashScreenAction;
        this.btnSplashScreenClose = btnSplashScreenClose;
        this.splashScreenTitle = splashScreenTitle;
    }
}
