package bindings

import android.view.View

/** Binding of fragment_insert_url_dialog. */
class FragmentInsertUrlDialogBinding(root: View) : RootOnlyBinding(root)
