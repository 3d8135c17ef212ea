/*
 * Records whether one feature option is on for one club; clubId and enabled are final, while
 * option can be reassigned.
 */
package velrato.android.common.domain.model.club.feature;

public class ClubFeature {
    public final long clubId;

    public ClubFeatureOption option;
    public final boolean enabled;

    public ClubFeature(ClubFeatureOption option, long clubId, boolean enabled) {
        this.option = option;
        this.clubId = clubId;
        this.enabled = enabled;
    }
}
