/*
 * Abstract holder for a message-info layout with two icons and two labels, plus public viewModel,
 * flagged and sharedState fields; a subclass must implement setFlagged.
 */
package app.bralario.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel;

import app.chat.participants.ParticipantEntity;

public abstract class MessageInfoBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView leftLabel;

    public final TextView rightLabel;

    public MessagesThreadDetailsViewModel viewModel;

    public static final int sRootIndex;

    public Boolean flagged;

    public ParticipantEntity sharedState;

    static {
        sRootIndex = 0;
    }

    public MessageInfoBinding(View view, ImageView leftIcon, ImageView rightIcon, TextView leftLabel, TextView rightLabel) {
        // No binding component and zero local fields are passed, so this base registers no
        // observables itself.
        super((java.lang.Object) null, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    public abstract void setFlagged(Boolean bool);
}
