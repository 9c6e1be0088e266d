package bindings

import android.view.View

/** Binding of download_progress_button. */
class DownloadProgressButtonBinding(root: View) : RootOnlyBinding(root)
