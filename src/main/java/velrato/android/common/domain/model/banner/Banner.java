package velrato.android.common.domain.model.banner;

import velrato.android.common.data.unit.Timestamp;

/**
 * A promotion a club shows on its home screen, linking to a web page or into the app; shown
 * between validFrom and validTill when those are set.
 */
public class Banner {

    public final long id;
    public final String title;
    public final String image;
    public final String link;
    public final String appLink;
    public final String appLinkData;
    public final Timestamp validFrom;
    public final Timestamp validTill;
    public final long clubId;
    public final int target;
    public final boolean deleted;
    public final Timestamp created;
    public final Timestamp modified;

    public Banner(long id, String title, String image, String link, String appLink, String appLinkData, Timestamp validFrom,
                  Timestamp validTill, long clubId, int target, boolean deleted, Timestamp created, Timestamp modified) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.link = link;
        this.appLink = appLink;
        this.appLinkData = appLinkData;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.clubId = clubId;
        this.target = target;
        this.deleted = deleted;
        this.created = created;
        this.modified = modified;
    }
}
