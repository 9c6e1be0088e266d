package com.branelor.chat.ui

/** A row of the thread members list: one participant. */
typealias ListUiModel = app.chat.ParticipantUI
