/*
 * Adds nothing to JP1304, so JStyleProtocol's static UUID constants and toUuid reach it unchanged.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.protocol;

public class JA1638 extends JP1304 {
}
