/*
 * Declares a public utility class that has no fields or methods.
 */
package velrato.android.common.domain.util;

public class ConversionUtils {
}
