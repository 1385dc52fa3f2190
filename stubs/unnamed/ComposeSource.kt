package unnamed

/** Stands for an unidentified Compose value that the restart lambdas of RestartLambda (kinds 0-3) pass on. */
interface ComposeSource
