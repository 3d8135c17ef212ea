package velrato.android.common.domain.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.session.AuthType;
import velrato.android.common.domain.encryption.Crypto;
import velrato.android.common.domain.encryption.HexUtils;
import velrato.android.logging.Logger;

import app.db.sql.CommonUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A wrapper around a SharedPreferences object, which ensures sensitive information (user email, password, etc.)
 * is stored encrypted.
 */
public class VelratoPrefs {
    public static final String defaultAuthType = AuthType.AUTH_TYPE_NONE.toString();
    public static final String basicAuthType = AuthType.AUTH_TYPE_BASIC_AUTH.toString();
    public static final String vgOAuthType = AuthType.AUTH_TYPE_VG_OAUTH.toString();
    public static final String BASIC_AUTH_TYPE = basicAuthType;
    public static final String VG_OAUTH_TYPE = vgOAuthType;

    /** Set by builds that must show the developer settings (test/acceptance server switch). */
    public static boolean appRequiresDevSettings = false;

    /** True in debug builds (set by the application at start-up). */
    public static boolean isDebug = false;
    public static boolean devOptionsEnabled = false;

    /**
     * All reads and writes go through this store; encrypted values are kept in it as hex strings.
     */
    public final SharedPreferences preferences;
    /**
     * When null, setEncryptedString stores values as plain text and reads return them unchanged.
     */
    public final String encryptionKey;

    /** The same store as preferences, under the names other callers use. */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences prefsName;

    public VelratoPrefs(SharedPreferences preferences, String encryptionKey) {
        this.preferences = preferences;
        this.sharedPreferences = preferences;
        this.prefsName = preferences;
        this.encryptionKey = encryptionKey;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /** prefs[key, default] in Kotlin. */
    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void save(String key, int value) {
        setInt(key, value);
    }

    /** Whether the app talks to the developer test server (dev.test_server_id names which one). */
    public boolean isTestServer() {
        return isDevTestUserEnabled();
    }

    public boolean isAcceptance() {
        return isDevAcceptanceEnabled();
    }

    public boolean hasKey(String key) {
        return this.preferences.contains(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        CommonUtils.putStringPreference(this.preferences, key, value);
    }

    // Stores the default value when the key is missing
    public int getInt(String key, int defaultValue) {
        // A missing key is written with the default so later reads agree with this one.
        if (!this.preferences.contains(key)) {
            CommonUtils.putIntPreference(this.preferences, key, defaultValue);
            return defaultValue;
        }
        return this.preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        CommonUtils.putIntPreference(this.preferences, key, value);
    }

    // Stores the default value when the key is missing
    public boolean getBoolean(String key, boolean defaultValue) {
        // A missing key is written with the default so later reads agree with this one.
        if (!this.preferences.contains(key)) {
            CommonUtils.putBooleanPreference(this.preferences, key, defaultValue);
            return defaultValue;
        }
        return this.preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        CommonUtils.putBooleanPreference(this.preferences, key, value);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.preferences.getStringSet(key, defaultValue);
    }

    public void setStringSet(String key, Set<String> values) {
        this.preferences.edit().putStringSet(key, values).apply();
    }

    public void remove(String key) {
        CommonUtils.removePreference(this.preferences, key);
    }

    /**
     * Removes every key starting with the prefix in one batched edit; an empty prefix matches and
     * removes every key.
     */
    public static void clearKeysWithPrefix(SharedPreferences preferences, String key) {
        Set<String> keys = preferences.getAll().keySet();
        SharedPreferences.Editor editor = preferences.edit();

        for (String stringToFind : keys) {
            if (stringToFind.startsWith(key)) {
                editor.remove(stringToFind);
            }
        }

        editor.apply();
    }

    /**
     * Whether the stored auth type is anything other than 'none'.
     * A missing auth type is first derived from the stored email and password.
     */
    public boolean hasNonDefaultAuthType() {
        // Older installs may lack an auth type: stored email and password imply basic auth,
        // otherwise 'none' is saved.
        if (!preferences.contains("profile.authtype")) {
            preferences.edit().putString("profile.authtype", preferences.contains("profile.email") && preferences.contains("profile.password") ? basicAuthType : defaultAuthType).apply();
        }
        return !defaultAuthType.equals(preferences.getString("profile.authtype", defaultAuthType));
    }

    public int getUserId() {
        return preferences.getInt("profile.userid", 0);
    }

    public void setPassword(String password) {
        setEncryptedString("profile.password", password);
        // The timestamp records when credentials last changed, so it is written together with the
        // password.
        preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
    }

    public String getPassword() {
        return getEncryptedDecryptedString("profile.password");
    }

    /**
     * Reads the shared app prefs, not this instance, and expects "day-month-year", e.g.
     * "05-03-1990" gives 5 March 1990.
     */
    public Calendar getBirthdate() {
        String dateString = VelratoAppBase.prefs.preferences.getString("profile.birthdate", "");
        String[] dateArray = dateString.split("-");

        Calendar dateCal = Calendar.getInstance();
        // An empty value, or the "-" InsertUser stores for none, defaults to 1 January 1980; time-of-day fields keep the current time.
        if (dateString.equals("") || dateString.equals("-")) {
            dateCal.set(Calendar.DATE, 1);
            dateCal.set(Calendar.MONTH, 0);
            dateCal.set(Calendar.YEAR, 1980);
        } else {
            dateCal.set(Calendar.DATE, Integer.parseInt(dateArray[0]));
            // A stored month of 3 becomes Calendar index 2.
            dateCal.set(Calendar.MONTH, Integer.parseInt(dateArray[1]) - 1); // -1 because months are indexed from 0
            dateCal.set(Calendar.YEAR, Integer.parseInt(dateArray[2]));
        }

        return dateCal;
    }

    /**
     * Whether the user is logged in, flagged as pro user and the profile was updated recently.
     *
     * @return boolean
     */
    public boolean isProUser() {
        return hasNonDefaultAuthType() && preferences.getBoolean("profile.prouser", false) && isProfileRecentlyUpdated();
    }

    /**
     * Whether the user is a test account of a club.
     * @return BOOLEAN value to give True or False
     */
    public boolean hasTestAccount() {
        return getTestAccountClubId() > 0;
    }

    // Last profile update lies within 30 days
    public final boolean isProfileRecentlyUpdated() {
        // 2592000000 ms is 30 days (30 × 24 × 60 × 60 × 1000); a missing timestamp of 0 always
        // counts as stale.
        return (System.currentTimeMillis() - preferences.getLong("profile.lastupdate", 0) < 2592000000L);
    }
    /**
     * The ID of the club this test account belongs to.
     * @return long of the Club ID, or -1 if none is stored
     */
    public long getTestAccountClubId() {
        // The -1 default keeps hasTestAccount false when no club id is stored.
        return preferences.getLong("test_account_club_id", -1);
    }

    public boolean hasPrimaryClub() {
        return preferences.contains("profile.primary_club");
    }

    /*
     * Metric System / Imperial System
     */

    public boolean isWeightUsesMetric() {
        return preferences.getBoolean("profile.weight_uses_metric", true);
    }

    public void setLengthUsesMetric(boolean lengthUsesMetric) {
        preferences.edit().putBoolean("profile.length_uses_metric", lengthUsesMetric).putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }
    public boolean isLengthUsesMetric() {
        return preferences.getBoolean("profile.length_uses_metric", true);
    }

    public long getPrimaryClub() {
        return preferences.getLong("profile.primary_club", 0);
    }

    public String getAuthType() {
        if (preferences.contains("profile.authtype")) {
            return preferences.getString("profile.authtype", defaultAuthType);
        } else {
            // -- Set the default value, which is 'none'
            preferences.edit().putString("profile.authtype", defaultAuthType).apply();
            return defaultAuthType;
        }
    }

    public void setSelectedMetrics(LinkedHashSet<String> metrics) {
        String metricsCommaSeperated = TextUtils.join(",", metrics);
        // Saving also bumps profile.lastmodified so the change is seen as a profile edit.
        preferences.edit().putString("profile.selected_metrics_array", metricsCommaSeperated).putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    /** The body metric types the user tracks, in preference order (the selected metrics). */
    public LinkedHashSet<String> getTrackedBodyMetricTypes() {
        return getSelectedMetrics();
    }

    public LinkedHashSet<String> getSelectedMetrics() {

        // Check for old style: Set<String>
        Set<String> oldSelected = VelratoAppBase.prefs.preferences.getStringSet("profile.selected_metrics", new LinkedHashSet<String>());
        // Current style: comma separated string
        String oldMetricsStringTest = VelratoAppBase.prefs.preferences.getString("profile.selected_metrics_array", "");
        // Migrates only when the old set has data and the new field is empty or still holds the
        // default trio.
        if (!oldSelected.isEmpty() && (oldMetricsStringTest.isEmpty() || oldMetricsStringTest.equals("weight,waist,fat"))) {
            // Write old stored data into new field, then clear old field
            LinkedHashSet<String> copy = new LinkedHashSet<>(oldSelected);
            VelratoAppBase.prefs.setSelectedMetrics(copy);
            // The old field is overwritten with an empty set so the migration runs once.
            VelratoAppBase.prefs.preferences.edit().putStringSet("profile.selected_metrics", new LinkedHashSet<String>()).apply();
        }

        // Retrieve stored data from current field
        String metricsString = preferences.getString("profile.selected_metrics_array", "");
        LinkedHashSet<String> selected = new LinkedHashSet<>();

        // An empty field gets the default metrics, which are also saved for later reads.
        if (metricsString.isEmpty()) {
            // Default to "weight", "waist" and "fat"
            selected.add("weight");
            selected.add("waist");
            selected.add("fat");
            VelratoAppBase.prefs.setSelectedMetrics(selected);
        } else {
            // Order is kept from the stored string; repeated names collapse to one entry.
            selected.addAll(Arrays.asList(metricsString.split(",")));
        }

        return selected;
    }

    public boolean isDevAcceptanceEnabled() {
        // Developer settings only count while devOptionsEnabled is set, whatever is stored.
        return devOptionsEnabled && preferences.getBoolean("dev.use_acceptance", false);
    }

    public boolean isDevTestUserEnabled() {
        return devOptionsEnabled && preferences.getBoolean("dev.usetest", false);
    }
    /*
     * API / Encryption
     */

    public void setEncryptedString(String key, String value) {
        try {
            if (encryptionKey != null) {
                // Encryption failure is logged and the plain value is stored instead.
                byte[] bytes = Crypto.getCipher(encryptionKey, Cipher.ENCRYPT_MODE).doFinal(value.getBytes());
                value = HexUtils.bytesToHex(bytes);
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }
        CommonUtils.putStringPreference(this.preferences, key, value);
    }

    /**
     * Returns the decrypted value, or the raw stored value if both decryption attempts fail.
     */
    public String getEncryptedDecryptedString(String key) {
        String value = preferences.getString(key, null);
        if (value != null && encryptionKey != null) {
            try {
                byte[] bytes = HexUtils.hexToBytes(value);

                Cipher cipher = Crypto.getCipher(encryptionKey, Cipher.DECRYPT_MODE);
                byte[] encrypted = cipher.doFinal(bytes);
                return new String(encrypted);
            } catch (Exception e) {
                Logger.writeLog(key, "Value");
                Logger.recordException(e);
                // Try decrypting with old key
                try {
                    byte[] bytes = HexUtils.hexToBytes(value);
                    String seedValue = this.encryptionKey;
                    KeyGenerator kgen = KeyGenerator.getInstance("AES");
                    SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                    sr.setSeed(seedValue.getBytes());
                    kgen.init(128, sr);
                    SecretKey skey = kgen.generateKey();
                    byte[] raw = skey.getEncoded();
                    SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                    byte[] encrypted = cipher.doFinal(bytes);
                    value = new String(encrypted);
                    // A value decrypted this way is re-stored with the current cipher, so the
                    // fallback runs once per key.
                    setEncryptedString(key, value);
                } catch (Exception e2) {
                    Logger.recordException(e2);
                }
            }
        }

        return value;
    }

    public String getEmail() {
        return getEncryptedDecryptedString("profile.email");
    }


    public void setEmail(String email) {
        // Empty or null emails are ignored, keeping the stored one and its timestamp.
        if (!TextUtils.isEmpty(email)) {
            setEncryptedString("profile.email", email);
            preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
        }
    }

    /**
     * The field holds pipe-wrapped ids such as "|12|34|", so searching "|12|" will not match 123.
     */
    public final boolean containsClubId(long clubId, String field) {
        if (preferences.contains(field)) {
            String acceptedIds = preferences.getString(field, "");
            return acceptedIds.contains("|" + clubId + "|");
        } else {
            return false;
        }
    }

    // ---- short forms callers use

    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public void putString2(String key, String value) {
        setString(key, value);
    }

    public void setStringPreference(String key, String value) {
        setString(key, value);
    }

    /** Whether a value is stored under the key. */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putStringSet(String key, Set<String> values) {
        setStringSet(key, values);
    }

    public void putStringSet2(String key, Set<String> values) {
        setStringSet(key, values);
    }

    /** Writes synchronously, for values that must be on disk before the caller continues. */
    public void putIntAndCommit(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /** Metric units for weights (kg); same as isWeightUsesMetric. */
    public boolean isMetric() {
        return isWeightUsesMetric();
    }

    /** Logo url of the primary club, or "" when it has none. */
    public String getPrimaryClubLogo() {
        return preferences.getString("primary_club.logo", "");
    }

    /** True for the multi-club ("clubs") app flavour. */
    public boolean isClubs() {
        return preferences.getBoolean("app.is_clubs", false);
    }

    /** Whether posts may be composed from content shared by other apps. */
    public boolean isShareIntentEnabled() {
        return preferences.getBoolean("feature.share_intent", true);
    }

    public String getSelectedCoachClientName() {
        return preferences.getString("selected_coach_client.name", null);
    }

    /** Names of the club feature options that any of the user's clubs enables. */
    public Set<String> getClubFeaturesEnabledByAnyClub() {
        return preferences.getStringSet("club_features_enabled_by_any_club", new java.util.HashSet<>());
    }
}
