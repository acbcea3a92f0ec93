/*
 * A checked exception for a failed load that carries a message and the underlying cause.
 */
package unnamed;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
