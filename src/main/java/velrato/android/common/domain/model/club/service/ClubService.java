/*
 * Immutable model of one club service, holding the display text and icon copied from a
 * ClubServiceJsonModel when it is constructed.
 */
package velrato.android.common.domain.model.club.service;

import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel;

public class ClubService {
    public final String serviceText;
    public final String serviceIcon;

    public ClubService(ClubServiceJsonModel clubServiceJsonModel) {
        String serviceId = clubServiceJsonModel.service_id;
        this.serviceText = clubServiceJsonModel.text;
        this.serviceIcon = clubServiceJsonModel.icon;
    }
}
