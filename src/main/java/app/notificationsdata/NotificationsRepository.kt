package app.notificationsdata

/** Where the notifications list loads its pages from. */
typealias NotificationsRepository = ff.GetNotificationsUseCase
