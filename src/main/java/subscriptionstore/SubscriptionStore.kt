package subscriptionstore

import app.subscriptions.SubscriptionDataSource
import chatservice.ChatServiceRepo

/** The client's subscriptions ([dataSource]) and the chat service state they switch ([chatService]). */
class SubscriptionStore(val dataSource: SubscriptionDataSource, val chatService: ChatServiceRepo)
