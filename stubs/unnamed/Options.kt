package unnamed

/** Stands for the options a text-input session starts with (guess: Compose's ImeOptions). */
interface Options
