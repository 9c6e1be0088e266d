package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.branelor.bralario.R;

import app.binding.MessagesListFragmentBinding;

/**
 * The threads list screen's binding with the message input that InputTextUpdater fills. The layout
 * messages_list_fragment maps to this class, so the fragment's binding can be read as one.
 */
public class MessagesListBinding extends MessagesListFragmentBinding {

    /** The text input, when the layout holds one (id messageInput). */
    public final TextView messageInput;

    public MessagesListBinding(View view) {
        super(view);
        this.messageInput = view.findViewById(R.id.messageInput);
    }
}
