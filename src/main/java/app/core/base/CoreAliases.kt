package app.core.base

// The app's one class of each name below; this package's callers name it here.
typealias ViewHolderBase = recycler.ViewHolderBase
