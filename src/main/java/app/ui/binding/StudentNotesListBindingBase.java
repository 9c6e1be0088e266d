/*
 * Holds the notes list, its empty-state text, the progress view and an image as final fields,
 * filled once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

public abstract class StudentNotesListBindingBase extends ViewDataBinding {

    public final RecyclerView notesList;

    public final MaterialTextView emptyNotesText;

    public final AppCompatImageView translatedIcon;

    public final WaitListProgress loadingProgress;

    /**
     * The argument order differs from the field order: the image comes first, then the list.
     */
    public StudentNotesListBindingBase(View _root, AppCompatImageView translatedIcon, RecyclerView notesList, MaterialTextView emptyNotesText, WaitListProgress loadingProgress) {
        // No binding component is passed and no observable local fields are registered.
        super(null, _root, 0);
        this.translatedIcon = translatedIcon;
        this.notesList = notesList;
        this.emptyNotesText = emptyNotesText;
        this.loadingProgress = loadingProgress;
    }
}
