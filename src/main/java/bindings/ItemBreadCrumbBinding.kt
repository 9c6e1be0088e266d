package bindings

import android.view.View

/** Binding of item_bread_crumb. */
class ItemBreadCrumbBinding(root: View) : RootOnlyBinding(root)
