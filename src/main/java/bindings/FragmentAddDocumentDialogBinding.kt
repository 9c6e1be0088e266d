package bindings

import android.view.View

/** Binding of fragment_add_document_dialog. */
class FragmentAddDocumentDialogBinding(root: View) : RootOnlyBinding(root)
