package bindings

import android.view.View

/** Binding of progress_indicator_dialog. */
class ProgressIndicatorDialogBinding(root: View) : RootOnlyBinding(root)
