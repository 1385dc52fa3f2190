package unnamed

/** Stands for the unidentified token that SendRequest hands to ClientHolder's client. */
abstract class Binder
