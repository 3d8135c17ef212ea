/*
 * Common branding type that exposes a single int color value.
 */
package velrato.android.common.domain.branding;

public interface Color {
    int getColor();
}
