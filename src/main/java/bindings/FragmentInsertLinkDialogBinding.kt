package bindings

import android.view.View

/** Binding of fragment_insert_link_dialog. */
class FragmentInsertLinkDialogBinding(root: View) : RootOnlyBinding(root)
