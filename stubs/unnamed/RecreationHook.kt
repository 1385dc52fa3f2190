package unnamed

/** Stands for the class registered with runOnNextRecreation (a library class with a no-argument constructor). */
class RecreationHook
