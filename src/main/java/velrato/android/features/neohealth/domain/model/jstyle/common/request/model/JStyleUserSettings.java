package velrato.android.features.neohealth.domain.model.jstyle.common.request.model;

import velrato.android.common.data.Gender;

/**
 * The personal details a JStyle device needs to count steps and distance (sent with
 * SetUserSettingsPacket).
 */
public class JStyleUserSettings {

    public final Gender gender;
    public final int age;
    public final int heightCmInt;
    public final int weightKgInt;
    /**
     * Estimated from the height: a step is about 41.5 % of it, so 180 cm gives 75 cm.
     */
    public final int strideLengthCmInt;

    public JStyleUserSettings(Gender gender, int age, int heightCmInt, int weightKgInt) {
        this.gender = gender;
        this.age = age;
        this.heightCmInt = heightCmInt;
        this.weightKgInt = weightKgInt;
        this.strideLengthCmInt = Math.round(heightCmInt * 0.415f);
    }
}
