package manager

/**
 * The school "Manager" features. They are not available in this app (the application and the
 * main screen only log "Manager it is not available"), so the component provides this empty
 * holder.
 */
class ManagerFunctions
