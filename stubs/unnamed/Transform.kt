package unnamed

/** Stands for a text-input session callback (onEditCommand or onImeActionPerformed); unidentified library internal. */
interface Transform
