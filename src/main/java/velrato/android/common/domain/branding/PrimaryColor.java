/*
 * Subtype of Color for the primary role; it adds no methods of its own.
 */
package velrato.android.common.domain.branding;

public interface PrimaryColor extends Color {

}
