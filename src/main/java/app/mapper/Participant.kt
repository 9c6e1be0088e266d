package app.mapper

import com.branelor.chat.ui.models.RecipientUI

/**
 * The thread screen's participant list holds the recipients shown as chips: the same class as
 * RecipientUI, under the name the view model imports.
 */
typealias Participant = RecipientUI
