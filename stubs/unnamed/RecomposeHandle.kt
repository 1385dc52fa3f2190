package unnamed

/** Stands for the Job a Compose-internal effect waits on (LambdaDispatcher case 27). */
interface RecomposeHandle
