/*
 * Unchecked exception that keeps the failure raised while mapping a cursor row as its cause.
 */
package velrato.android.common.data.db;

/**
 * Invalid data exception
 */
public class InvalidCursorException extends RuntimeException {

    public InvalidCursorException(Exception e) {
        super(e);
    }

}
