/*
 * Holds one user's profile: identity, names, body data, language settings, club memberships and
 * activity totals. UserMapper builds instances either from an API JSON model or, for the current
 * user, from stored preferences. Final fields are fixed once the object is built. Apart from
 * clubMembers, the non-final fields are exactly the ones UserMapper.toRequestBody sends back, and
 * height and weight contribute only their units. refreshTimestamp updates lastModified in place.
 */
package velrato.android.common.domain.model.user;

import velrato.android.common.data.Gender;
import velrato.android.common.data.unit.Height;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.model.club.member.ClubMember;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class User {
    /**
     * Never null: the constructor replaces a null argument with an empty list, as it also does for
     * clubIds, coachClubIds and employeeClubIds.
     */
    public final List<Integer> adminClubIds;
    public String avatar;
    public String birthdate;
    public final String city;
    public String contentLang;
    public final String country;
    public final String coverImage;
    public final List<Integer> coachClubIds;
    /**
     * Stored as given, so it may be null; UserMapper fills it from the JSON member entries, or
     * leaves it empty for the stored current user.
     */
    public List<ClubMember> clubMembers;

    public String email;
    public final List<Integer> employeeClubIds;
    public String firstName;
    public final boolean activated;

    public Gender gender;
    public final boolean hasCoach;
    public Height height;
    public final boolean proUser;

    public String language;
    public String lastName;

    /**
     * UserMapper builds this from a count of seconds in JSON or from a stored long;
     * refreshTimestamp overwrites it.
     */
    public Timestamp lastModified;

    public final long nrLikes;
    public final long nrFollowers;
    public final long nrFollowing;
    /**
     * Insertion-ordered set of metric names, stored as passed without a null check.
     */
    public LinkedHashSet<String> selectedMetrics;
    public final String timezone;

    public String username;
    public Weight weight;

    public final long userId;
    public final long totalKcal;
    public final long totalMin;
    public final long totalKm;
    public final long fitnessPoints;
    public final String fullName;
    public final String usernameUrl;

    public final List<Integer> clubIds;

    /**
     * Delegates to weight, so a null weight throws NullPointerException.
     */
    public WeightUnit getWeightUnit() {
        return this.weight.getUnit();
    }

    /**
     * Replaces lastModified with the value from Timestamp.FACTORY.now() and returns that same
     * object.
     */
    public final Timestamp refreshTimestamp() {
        this.lastModified = Timestamp.FACTORY.now();
        return this.lastModified;
    }

    /**
     * Stores each argument in its field; the id lists keep the caller's list object itself, so
     * later changes to that list show through this user.
     */
    public User(long userId, String email, String name, String usernameUrl, String username, String fullName, String firstName, String lastName, Gender gender, String avatar, String coverImage, String birthdate, boolean proUser, boolean activated, String language, String contentLang, Height height, Weight weight, List<Integer> clubIds, Timestamp lastModified, long totalKcal, long totalMin, long totalKm, long fitnessPoints, String country, String city, String timezone, List<Integer> coachClubIds, List<Integer> adminClubIds, List<Integer> employeeClubIds, LinkedHashSet<String> selectedMetrics, boolean hasCoach, long nrLikes, long nrFollowers, long nrFollowing, List<ClubMember> clubMembers) {
        this.userId = userId;
        this.email = email;
        this.username = name;
        this.usernameUrl = usernameUrl;
        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.birthdate = birthdate;
        this.proUser = proUser;
        this.activated = activated;
        this.language = language;
        this.contentLang = contentLang;
        this.height = height;
        this.weight = weight;
        this.clubMembers = clubMembers;
        // Null id lists become new empty lists, so readers can iterate them without null checks.
        if (clubIds == null) {
            clubIds = new ArrayList<>();
        }
        this.clubIds = clubIds;
        this.lastModified = lastModified;
        this.totalKcal = totalKcal;
        this.totalMin = totalMin;
        this.totalKm = totalKm;
        this.fitnessPoints = fitnessPoints;
        this.country = country;
        this.city = city;
        this.timezone = timezone;
        if (coachClubIds == null) {
            coachClubIds = new ArrayList<>();
        }
        this.coachClubIds = coachClubIds;
        if (adminClubIds == null) {
            adminClubIds = new ArrayList<>();
        }
        this.adminClubIds = adminClubIds;
        if (employeeClubIds == null) {
            employeeClubIds = new ArrayList<>();
        }
        this.employeeClubIds = employeeClubIds;
        this.selectedMetrics = selectedMetrics;
        this.hasCoach = hasCoach;
        this.nrLikes = nrLikes;
        this.nrFollowers = nrFollowers;
        this.nrFollowing = nrFollowing;
    }
}
