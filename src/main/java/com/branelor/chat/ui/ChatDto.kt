package com.branelor.chat.ui

import java.io.Serializable

/** A message handed to the forward screen: its id, text, send time, sender id and plain text. */
data class ChatDto(
    val id: String,
    val text: String,
    val sent: String,
    val sender: String,
    val plainText: String,
) : Serializable
