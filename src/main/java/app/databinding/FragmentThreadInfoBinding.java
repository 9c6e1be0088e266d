/*
 * View binding for the thread info layout. bind looks up each child by id once and keeps it as a
 * field, so callers avoid repeated lookups. inflate always inflates without attaching, adds the
 * root to the parent only when asked, then binds that root. switchTranslate and checkbox are read
 * from the same id, so both fields refer to one view, and a listener set through either acts on
 * the same switch.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branelor.bralario.R;

/**
 * View binding of layout fragment_thread_info: the thread info screen's toolbar, member and
 * attachment lists, translate option (its switch, also named checkbox) and add button.
 */
public final class FragmentThreadInfoBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView textChatType;

    public final TextView textParticipants;

    public final RecyclerView rvMembers;

    public final RecyclerView attachmentsRecycler;

    public final CardView cardTranslateOption;

    public final SwitchCompat switchTranslate;

    /** The translate switch, under the name the fragment gives its listener. */
    public final CompoundButton checkbox;

    public final ImageButton addButton;

    public final RecyclerView recyclerView;

    private FragmentThreadInfoBinding(LinearLayout rootView, Toolbar toolbar, TextView textChatType,
            TextView textParticipants, RecyclerView rvMembers, RecyclerView attachmentsRecycler,
            CardView cardTranslateOption, SwitchCompat switchTranslate, CompoundButton checkbox,
            ImageButton addButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textChatType = textChatType;
        this.textParticipants = textParticipants;
        this.rvMembers = rvMembers;
        this.attachmentsRecycler = attachmentsRecycler;
        this.cardTranslateOption = cardTranslateOption;
        this.switchTranslate = switchTranslate;
        this.checkbox = checkbox;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    /**
     * A covariant override: callers get the LinearLayout root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentThreadInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new view rather than the parent, so bind receives
        // the layout's own root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_thread_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentThreadInfoBinding bind(View root) {
        // The cast requires the layout's root to be a LinearLayout, and findViewById gives null
        // for any id the layout lacks.
        return new FragmentThreadInfoBinding(
                (LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.textChatType),
                root.findViewById(R.id.textParticipants),
                root.findViewById(R.id.rvMembers),
                root.findViewById(R.id.attachmentsRecycler),
                root.findViewById(R.id.cardTranslateOption),
                root.findViewById(R.id.switchTranslate),
                root.findViewById(R.id.switchTranslate),
                root.findViewById(R.id.addButton),
                root.findViewById(R.id.recyclerView));
    }
}
