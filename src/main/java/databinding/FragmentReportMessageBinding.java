/*
 * Gives the message report screen typed access to its reason choices, error text and submit
 * button. The constructor looks each view up once. Nothing is bound from data, so the pass does
 * nothing and no binding is ever pending.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binding of layout/fragment_report_message: the report of a message: the reasons and the submit button Views are looked up by id once; the
 * variables are plain values that the owner reads back.
 */
public class FragmentReportMessageBinding extends ViewDataBinding {

    public final RadioGroup radioGroup;
    public final TextView errorText;
    public final Button submitButton;

    public FragmentReportMessageBinding(View root) {
        super((Object) null, root, 0);
        // An id missing from the layout leaves its field null.
        this.radioGroup = root.findViewById(R.id.radioGroup);
        this.errorText = root.findViewById(R.id.errorText);
        this.submitButton = root.findViewById(R.id.submitButton);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public static FragmentReportMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view the layout root. Attaching is done
        // afterwards, and only with a parent.
        View view = inflater.inflate(R.layout.fragment_report_message, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentReportMessageBinding(view);
    }

    public static FragmentReportMessageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentReportMessageBinding bind(View view) {
        // Runs the same lookups under the given view.
        return new FragmentReportMessageBinding(view);
    }
}
