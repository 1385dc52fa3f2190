package unnamed

/** Stands for the unidentified library receiver of an animateHandle animation. */
interface ValueReceiver
