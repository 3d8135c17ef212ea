package velrato.android.common.data.db;

/**
 * Invalid data exception
 */
public class InvalidCursorException extends Exception {

    public InvalidCursorException(Exception e) {
        super(e);
    }

}
