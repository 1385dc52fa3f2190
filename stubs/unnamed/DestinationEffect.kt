package unnamed

/** Stands for the LaunchedEffect body of Material3's SnackbarHost (waits, then dismisses the snackbar). */
class DestinationEffect(current: Any?, host: HostHandle, completion: Any?, variant: Byte)
