/*
 * Holds one club navigation item as mutable public fields, with a Visibility level that maps to
 * and from a stored integer id.
 */
package velrato.android.common.domain.model.club.navigationitem;

import lombok.SneakyThrows;

public class NavigationItem {

    public long id;
    public long clubId;
    public boolean enabled;
    public String title;
    public int position;
    public String identifier;
    public String label;
    public Visibility visibility;
    public String iconName;
    public String url;
    public boolean visible;

    public NavigationItem(long id, long clubId, boolean enabled, String title, int position, String identifier, String label, Visibility visibility, String iconName, String url, boolean visible) {
        this.id = id;
        this.clubId = clubId;
        this.enabled = enabled;
        this.title = title;
        this.position = position;
        this.identifier = identifier;
        this.label = label;
        this.visibility = visibility;
        this.iconName = iconName;
        this.url = url;
        this.visible = visible;
    }

    /**
     * Ids 0, 1 and 2 are the integers written to and read from storage, so changing them alters
     * the meaning of saved rows.
     */
    public enum Visibility {
        EVERYONE(0),
        PRO_MEMBERS(1),
        NON_PRO_MEMBERS(2);

        public int mId;

        Visibility(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        /**
         * Compares the id against each constant's id in turn, so fromInt(1) returns PRO_MEMBERS;
         * any other value, such as 3, throws UnknownNavigationItemVisibility, which Lombok's
         * SneakyThrows lets escape without a throws clause, so callers are not forced to catch it.
         */
        @SneakyThrows
        public static Visibility fromInt(int id) {
            if (id == EVERYONE.getId()) {
                return EVERYONE;
            }
            if (id == PRO_MEMBERS.getId()) {
                return PRO_MEMBERS;
            }
            if (id == NON_PRO_MEMBERS.getId()) {
                return NON_PRO_MEMBERS;
            }

            throw new UnknownNavigationItemVisibility(id);
        }

        public static class UnknownNavigationItemVisibility extends Exception {
            public UnknownNavigationItemVisibility(int unknownVisibility) {
                super("Navigation item unknown visibility : " + unknownVisibility);
            }
        }

    }

}
