package com.branelor.materials.documents.ui.models

/** A row of the documents list: a file (DocumentFile) or a folder (DocumentFolder). */
abstract class Document

/** The row's id: the file's id, or the folder's id in the folder stack. */
val Document.id: Long
    get() = when (this) {
        is DocumentFile -> id
        is DocumentFolder -> id
        else -> 0L
    }

/** The name shown for the row: the file's name, or the folder's name. */
val Document.name: String
    get() = when (this) {
        is DocumentFile -> name
        is DocumentFolder -> folderName.orEmpty()
        else -> ""
    }

/** Whether a file row is a parent folder entry; a folder row is never one. */
val Document.parentFolder: Boolean
    get() = (this as? DocumentFile)?.parentFolder ?: false
