/*
 * Subtype of Color for the accent role; it adds no methods of its own.
 */
package velrato.android.common.domain.branding;

public interface AccentColor extends Color {

}
