/*
 * Abstract checked exception carrying a message and a cause, for subclasses to extend.
 */
package unnamed;

public abstract class ProgramException extends Exception {

    public ProgramException(String message, Throwable cause) {
        super(message, cause);
    }
}
