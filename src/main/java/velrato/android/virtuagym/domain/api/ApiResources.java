/*
 * Declares ApiResources as a public class with no fields or methods.
 */
package velrato.android.virtuagym.domain.api;

public class ApiResources {
}
