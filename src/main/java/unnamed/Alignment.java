/*
 * Lists three alignment choices: Left, Middle and Right.
 */
package unnamed;

public enum Alignment {
    Left,
    Middle,
    Right
}
