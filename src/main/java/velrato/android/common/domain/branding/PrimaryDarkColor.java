/*
 * Subtype of Color for the dark primary role; it adds no methods.
 */
package velrato.android.common.domain.branding;

public interface PrimaryDarkColor extends Color {

}
