package app.chat.model

/** What a chat message refers to besides its text: the app's one enum of that name. */
typealias ResourceType = model.ResourceType
