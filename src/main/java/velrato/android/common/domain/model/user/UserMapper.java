/*
 * Builds User objects from API JSON models and from values stored in the app's preferences, and
 * turns a User back into the request body for the current profile. mapJsonModel derives the full
 * name, gender, units, timestamp and club member list from the raw JSON fields. loadCurrentUser
 * reads the same profile from preference keys; it parses the pipe-separated club id lists with
 * parseIntList and takes gender, height and weight from the injected userDetails. toRequestBody
 * sends only the editable fields.
 */
package velrato.android.common.domain.model.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Gender;
import velrato.android.common.data.Mapper;
import velrato.android.common.data.unit.Height;
import velrato.android.common.data.unit.HeightUnit;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.user.jsonmodel.UserClubMemberJsonModel;
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel;
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody;
import velrato.android.common.domain.model.club.member.ClubMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserMapper extends Mapper implements Mapper.JsonModelMapper<UserJsonModel, User>, Mapper.JsonRequestBodyMapper<UserCurrentJsonRequestBody, User> {
    /**
     * Set by field injection after construction; loadCurrentUser reads gender, height and weight
     * from it, so it must be injected before that call.
     */
    @Inject
    public UserDetails userDetails;

    @Inject
    public UserMapper() {
    }

    /**
     * Maps by index and keeps order; an empty list gives an empty result.
     */
    @Override
    public List<User> mapJsonModels(List<UserJsonModel> jsonModels) {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < jsonModels.size(); i++) {
            users.add(mapJsonModel(jsonModels.get(i)));
        }
        return users;
    }

    @Override
    public User mapJsonModel(UserJsonModel model) {
        // The full name needs both parts non-empty: "Ann" and "Lee" give "Ann Lee", while "Ann"
        // with a null or empty last name gives the placeholder "-".
        String fullName = (TextUtils.isEmpty(model.firstname) || TextUtils.isEmpty(model.lastname)) ? "-" : String.format(Locale.ENGLISH, "%s %s", model.firstname, model.lastname);
        // Without a full name the username is used as display name.
        String username = fullName.equals("-") ? model.username : fullName;
        // Only an exact match of the female initial gives FEMALE; any other value, null included,
        // falls back to MALE. The height and weight units below default to CM and KG in the same
        // way.
        Gender gender = Gender.FEMALE.getInitial().equals(model.gender) ? Gender.FEMALE : Gender.MALE;
        HeightUnit heightUnit = HeightUnit.INCH.getInitial().equals(model.lengthUnit) ? HeightUnit.INCH : HeightUnit.CM;
        WeightUnit weightUnit = WeightUnit.LBS.getInitial().equals(model.weightUnit) ? WeightUnit.LBS : WeightUnit.KG;
        Height height = new Height((int) model.length, heightUnit);
        // UserWeight also carries the user id along with the weight value and unit.
        Weight weight = new UserWeight(model.userId, model.weight, weightUnit);
        // timestampEdit is read as a count of seconds.
        Timestamp lastModified = new Timestamp(model.timestampEdit, TimeUnit.SECONDS);
        List<ClubMember> members = new ArrayList<>();
        // A missing member list leaves members empty rather than null; each entry's memberId and
        // clubId are unboxed, so a null in either throws NullPointerException.
        if (model.memberIds != null) {
            for (UserClubMemberJsonModel member : model.memberIds) {
                members.add(new ClubMember(model.userId, member.memberId.longValue(), member.clubId.longValue(), member.superClubId, member.externalMemberId, member.ownMemberId, member.memberPro));
            }
        }
        // Copies the metric names in their JSON order and drops repeats; the LinkedHashSet
        // constructor throws NullPointerException when selectedBodymetrics is null.
        LinkedHashSet selectedMetrics = new LinkedHashSet<>(model.selectedBodymetrics);
        // The int flags pro and activated count as true only when equal to 1; the club id lists
        // may be null here, because the User constructor replaces them with empty lists.
        return new User(model.userId, model.email, model.username, model.usernameUrl, username, fullName, model.firstname, model.lastname, gender, model.userAvatar, model.coverPhoto, model.birthday, model.pro == 1, model.activated == 1, model.language, model.contentLanguage, height, weight, model.clubIds, lastModified, model.totalKcal, model.totalMin, model.totalKm, model.fitnessPoints, model.country, model.city, model.timezone, model.coachClubIds, model.adminClubIds, model.employeeClubIds, selectedMetrics, model.hasCoach, model.nrLikes, model.nrFollowers, model.nrFollowing, members);
    }

    /**
     * Parses a pipe-separated id list and skips entries that are not integers, e.g. "3|x|7" gives
     * [3, 7]; null or empty input gives an empty list, never null.
     */
    @NonNull
    public final List<Integer> parseIntList(String alphanumericListValue) {
        List<Integer> returnlist = new ArrayList<>();
        if (!TextUtils.isEmpty(alphanumericListValue)) {
            // The pipe is escaped because split takes a regular expression, where a bare | matches
            // the empty string and would split between every character.
            for (String value : alphanumericListValue.split("\\|")) {
                try {
                    returnlist.add(Integer.valueOf(Integer.parseInt(value)));
                } catch (NumberFormatException e) {
                }
            }
        }
        return returnlist;
    }

    /**
     * Rebuilds the current user from saved preferences and falls back when a key is missing: 0 for
     * counts and the timestamp, false for flags, null for most strings and empty lists for club
     * ids.
     */
    public User loadCurrentUser() {
        Gender gender = this.userDetails.getGender();
        Height height = this.userDetails.getHeight();
        Weight weight = this.userDetails.getWeight();
        long timestamp = VelratoAppBase.prefs.prefsName.getLong("profile.lastmodified", 0);
        Timestamp lastChanged = Timestamp.FACTORY.from(timestamp);
        List<Integer> clubIdList = parseIntList(VelratoAppBase.prefs.prefsName.getString("profile.clubs", null));
        List<Integer> coachClubIdList = parseIntList(VelratoAppBase.prefs.prefsName.getString("profile.coach_clubs", null));
        List<Integer> adminClubIdList = parseIntList(VelratoAppBase.prefs.prefsName.getString("profile.admin_clubs", null));
        List<Integer> employeeClubIdList = parseIntList(VelratoAppBase.prefs.prefsName.getString("profile.employee_clubs", null));
        String selectedMetricsAlphanumericList = VelratoAppBase.prefs.prefsName.getString("profile.selected_metrics_array", "");
        // Metric names are stored comma-separated; the set keeps their order and drops repeats,
        // e.g. "steps,kcal,steps" gives {steps, kcal}.
        LinkedHashSet<String> selectedMetricList = new LinkedHashSet<>(Arrays.asList(selectedMetricsAlphanumericList.split(",")));
        // No preference is read for club members, so the loaded user always has an empty member
        // list.
        List<ClubMember> clubMembers = new ArrayList<>();
        return new User(VelratoAppBase.prefs.getUserId(), VelratoAppBase.prefs.getString("profile.email"), VelratoAppBase.prefs.prefsName.getString("profile.username", null), VelratoAppBase.prefs.prefsName.getString("profile.username_url", null), VelratoAppBase.prefs.prefsName.getString("profile.username", null), VelratoAppBase.prefs.prefsName.getString("profile.fullname", null), VelratoAppBase.prefs.prefsName.getString("profile.firstname", null), VelratoAppBase.prefs.prefsName.getString("profile.lastname", null), gender, VelratoAppBase.prefs.prefsName.getString("profile.avatar", null), VelratoAppBase.prefs.prefsName.getString("profile.coverimg", null), VelratoAppBase.prefs.prefsName.getString("profile.birthdate", null), VelratoAppBase.prefs.prefsName.getBoolean("profile.prouser", false), VelratoAppBase.prefs.prefsName.getBoolean("profile.activated", false), VelratoAppBase.prefs.prefsName.getString("profile.language", null), VelratoAppBase.prefs.prefsName.getString("profile.content_lang", null), height, weight, clubIdList, lastChanged, VelratoAppBase.prefs.prefsName.getLong("profile.total_kcal", 0), VelratoAppBase.prefs.prefsName.getLong("profile.total_min", 0), VelratoAppBase.prefs.prefsName.getLong("profile.total_km", 0), VelratoAppBase.prefs.prefsName.getLong("profile.fitnesspoints", 0), VelratoAppBase.prefs.prefsName.getString("profile.country", null), VelratoAppBase.prefs.prefsName.getString("profile.city", null), VelratoAppBase.prefs.prefsName.getString("profile.timezone", null), coachClubIdList, adminClubIdList, employeeClubIdList, selectedMetricList, VelratoAppBase.prefs.getBoolean("profile.has_coach", false), VelratoAppBase.prefs.prefsName.getLong("profile.nr_likes", 0), VelratoAppBase.prefs.prefsName.getLong("profile.nr_followers", 0), VelratoAppBase.prefs.prefsName.getLong("profile.nr_following", 0), clubMembers);
    }

    /**
     * Only the units of weight and height are sent, not their values; a null weight or height
     * throws NullPointerException here.
     */
    public UserCurrentJsonRequestBody toRequestBody(User model) {
        return new UserCurrentJsonRequestBody(model.gender, model.birthdate, model.getWeightUnit(), model.height.getUnit(), model.selectedMetrics, model.language, model.contentLang, model.avatar, model.firstName, model.lastName, model.username, model.email, model.lastModified);
    }
}
