/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer(
    val modelClass: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
