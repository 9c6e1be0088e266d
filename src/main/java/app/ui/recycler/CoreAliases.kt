package app.ui.recycler

// The app's one class of each name below; this package's callers name it here.
typealias ViewHolderBase = recycler.ViewHolderBase
