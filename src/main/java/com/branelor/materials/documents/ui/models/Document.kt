package com.branelor.materials.documents.ui.models

/** A row of the documents list: a file (DocumentFile) or a folder (DocumentFolder). */
abstract class Document
