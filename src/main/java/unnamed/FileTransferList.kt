package unnamed

/** The transfers a TimeoutWait hands on, with its node's timeout. */
interface FileTransferList
