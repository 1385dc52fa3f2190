package unnamed

/** Stands for the unidentified library target ForwardingContent renders into. */
interface ComposeTarget
