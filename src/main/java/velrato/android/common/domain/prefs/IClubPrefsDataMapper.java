package velrato.android.common.domain.prefs;

import velrato.android.common.domain.model.club.Club;

/**
 * Writes a club's data into shared preferences.
 */
public interface IClubPrefsDataMapper {
    /**
     * Save a Club object in shared preferences
     *
     * @param club Club object to save
     */
    void saveClub(Club club);
}
