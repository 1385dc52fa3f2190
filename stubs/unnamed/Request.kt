package unnamed

/** Stands for the value a text-input session starts with (guess: Compose's TextFieldValue). */
interface Request
