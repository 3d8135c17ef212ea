/*
 * Adds nothing to JStyleProtocol, inheriting its service, write, notify and descriptor UUID
 * constants as they are.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.protocol;

public class JP1304 extends JStyleProtocol {
}
