package unnamed

/** Stands for an unidentified library client a PendingCall runs on. */
class ServiceClient
