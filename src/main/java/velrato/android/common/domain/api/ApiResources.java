/*
 * Declares an empty class with no fields or methods.
 */
package velrato.android.common.domain.api;

public class ApiResources {
}
