package velrato.android.common.domain.db.club;

/**
 * Wrapper object containing generic information about club data.
 */
public class ClubInfo {

  /**
   * Count of club info records; an int field starts at zero until it is assigned.
   */
  public int clubInfoCount;

  /** Portal group of the club (the club's community group); 0 when the club has none. */
  public int portalGroupId;
}
