package unnamed

/** Holds what the notification area reads; [storage] gives it the app's strings. */
class NotificationViewModel(@JvmField val storage: StringResources)
