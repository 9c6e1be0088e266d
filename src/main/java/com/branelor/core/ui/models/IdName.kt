package com.branelor.core.ui.models

/** The selection dialogs' entry: the one IdName class of the app. */
typealias IdName = items.IdName
