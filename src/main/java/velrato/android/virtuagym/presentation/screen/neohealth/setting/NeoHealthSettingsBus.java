/*
 * Holds one RxJava PublishSubject per settings value type. The fields are static, so every
 * NeoHealthSettingsBus instance, however it was injected, shares them, and a value sent on one
 * reaches all its current subscribers. Nothing is replayed: a subscriber sees only values emitted
 * after it subscribes.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.setting;

import velrato.android.common.data.Gender;
import velrato.android.common.data.RxBus;
import velrato.android.common.data.unit.Height;
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel;

import java.util.Calendar;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class NeoHealthSettingsBus extends RxBus {

    public static final PublishSubject<Height> heightChanges = PublishSubject.create();
    public static final PublishSubject<Gender> genderChanges = PublishSubject.create();
    public static final PublishSubject<Calendar> calendarChanges = PublishSubject.create();
    /**
     * Integer and String values from different settings share these two subjects.
     */
    public static final PublishSubject<Integer> integerChanges = PublishSubject.create();
    public static final PublishSubject<String> stringChanges = PublishSubject.create();
    public static final PublishSubject<NeoHealthOnyxActivityLevel> activityLevelChanges = PublishSubject.create();

    @Inject
    public NeoHealthSettingsBus() {
    }
}
