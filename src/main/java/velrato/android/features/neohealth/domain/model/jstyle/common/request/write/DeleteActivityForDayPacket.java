/*
 * Adds nothing to RequestPacket; only the inherited frame helpers are available.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;

public class DeleteActivityForDayPacket extends RequestPacket {
}
