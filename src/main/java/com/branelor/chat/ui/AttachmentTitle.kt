package com.branelor.chat.ui

import app.attachment.AttachmentUI

/** The name an attachment is offered under when saved: its file name. */
internal val AttachmentUI.title: String get() = fileName
