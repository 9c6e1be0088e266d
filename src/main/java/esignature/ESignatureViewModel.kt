package esignature

import androidx.lifecycle.ViewModel

/** The view model of the e-signature screens' shared scope; it holds no state of its own. */
class ESignatureViewModel : ViewModel()
