/*
 * Checked exception that keeps the exception raised while parsing a JSON model as its cause.
 */
package velrato.android.common.data.api.jsonModel;

/**
 * Json model parsing exception
 */
public class InvalidJsonModelException extends Exception {

    public InvalidJsonModelException(Exception e) {
        super(e);
    }

}
