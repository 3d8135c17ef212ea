/*
 * Turns device day data into Activity records for the active user. createStepsActivity builds one
 * from an ActivityForDay, and createSleepActivity builds one from a minute count and a day. Each
 * first asks ActivityRepository how many activities that user has on the day, then maps the
 * emitted count through an inner Func1 that passes it as the Activity's order argument. The inner
 * classes are non-static and read the outer instance's injected fields when the Single emits, so
 * injection must be finished before a returned Single is subscribed.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activity.set.SetType;
import velrato.android.common.data.unit.Distance;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Velocity;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.Duration;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Single;
import rx.functions.Func1;

public class JStyleActivityFactory {
    @Inject
    public ActivityRepository activityRepository;

    @Inject
    public UserDetails userDetails;

    /**
     * Unit for the zero end velocity given to both steps and sleep activities.
     */
    @Inject
    public VelocityUnit velocityUnit;

    /**
     * Unit of the end distance. When it is MILES, the steps distance is converted from kilometres;
     * for any other unit the kilometre figure is kept unchanged.
     */
    @Inject
    public DistanceUnit distanceUnit;

    @Inject
    public DistanceConverter distanceConverter;

    /**
     * Supplies the getExternalOrigin value recorded on every Activity created here.
     */
    @Inject
    public NeoHealthDevice.Model model;

    /**
     * Passed as the activity type name. The fields are public and mutable, so changing them
     * affects only activities built afterwards.
     */
    public String sleepTypeName = "sleep";
    public String stepsTypeName = "steps";


    @Inject
    public JStyleActivityFactory() {
    }

    /**
     * The day's steps activity, ordered after the activities the user already has that day.
     */
    @SuppressWarnings("unchecked")
    public Single<Activity> createStepsActivity(ActivityForDay activityForDay) {
        // The raw Func1 makes map return an untyped Single. The unchecked cast restores
        // Single<Activity> and relies on CreateStepsActivityWithOrder always returning an
        // Activity.
        return (Single<Activity>) activityRepository.countForDay(userDetails.getActiveUserId(), activityForDay.timestamp)
                .map(new CreateStepsActivityWithOrder(activityForDay));
    }

    /**
     * A sleep activity of the given minutes on the given day, ordered after the day's activities.
     */
    @SuppressWarnings("unchecked")
    public Single<Activity> createSleepActivity(int durationMinutes, Timestamp day) {
        // The same day value is used both for counting existing activities and as the new
        // activity's timestamp.
        return (Single<Activity>) activityRepository.countForDay(userDetails.getActiveUserId(), day)
                .map(new CreateSleepActivityWithOrder(durationMinutes, day));
    }

    /**
     * Inner class that captures one ActivityForDay and reads userDetails, velocityUnit,
     * distanceUnit, distanceConverter and model from the enclosing factory.
     */
    public class CreateStepsActivityWithOrder implements Func1 {
        public final ActivityForDay activityForDay;

        public CreateStepsActivityWithOrder(ActivityForDay activityForDay) {
            this.activityForDay = activityForDay;
        }

        @Override
        public Object call(Object o) {
            // The upstream count must be an Integer, or this cast throws ClassCastException.
            Integer order = (Integer) o;
            long userId = userDetails.getActiveUserId();
            Timestamp time = activityForDay.timestamp;
            // Converts the device's minutes to seconds, so 45 minutes becomes a Duration of 2700
            // seconds.
            Duration duration = new Duration(activityForDay.durationInMinutes * 60, TimeUnit.SECONDS);
            // True for today and any earlier day, because today's start is already behind the
            // current time. It is false only for a day that starts in the future.
            boolean imported = time.startOfDay().isBefore(Timestamp.FACTORY.now());
            int burnedCalories = activityForDay.calories;
            Velocity endVelocity = new Velocity(0, velocityUnit);

            float distance = activityForDay.distanceInKm;
            if (distanceUnit == DistanceUnit.MILES) {
                distance = distanceConverter.kmToMiles(distance);
            }
            Distance endDistance = new Distance(distance, distanceUnit);

            // Positional arguments follow Activity's constructor. Total steps go in the sixth
            // slot, the repository count and the day's timestamp in the seventeenth and
            // eighteenth, and the creation time in the nineteenth. The steps type name, the
            // device's external origin and a fresh random UUID string come later, so two calls for
            // the same day give two Activities with different UUID strings.
            return new Activity(
                    null,
                    null,
                    517L,
                    userId,
                    0,
                    activityForDay.totalSteps,
                    duration,
                    imported,
                    burnedCalories,
                    endVelocity,
                    endDistance,
                    null,
                    null,
                    null,
                    null,
                    null,
                    order,
                    time,
                    Timestamp.FACTORY.now(),
                    new ArrayList<>(),
                    SetType.REPS,
                    null,
                    null,
                    stepsTypeName,
                    model.getExternalOrigin(),
                    false,
                    UUID.randomUUID().toString(),
                    null,
                    null,
                    true,
                    false);
        }
    }

    /**
     * Inner class holding the sleep minutes and the target day. Both fields are public and
     * mutable, and call reads them at emission time.
     */
    public class CreateSleepActivityWithOrder implements Func1 {
        public int durationMinutes;
        public Timestamp withTimestamp;

        public CreateSleepActivityWithOrder(int durationMinutes, Timestamp withTimestamp) {
            this.durationMinutes = durationMinutes;
            this.withTimestamp = withTimestamp;
        }

        @Override
        public Object call(Object o) {
            // Unboxing to int throws NullPointerException if the emitted count is null.
            int order = (Integer) o;
            long userId = userDetails.getActiveUserId();
            // Kept in minutes rather than converted, so 420 becomes a seven-hour Duration.
            Duration duration = new Duration(durationMinutes, TimeUnit.MINUTES);
            boolean imported = withTimestamp.startOfDay().isBefore(Timestamp.FACTORY.now());
            // Sleep carries no calories, no velocity and no distance, and its steps argument below
            // is 0.
            int burnedCalories = 0;
            Velocity endVelocity = new Velocity(0, velocityUnit);
            Distance endDistance = new Distance(0, distanceUnit);

            // Same argument layout as the steps activity, but with the sleep type name and with
            // withTimestamp passed exactly as given, not moved to the start of the day.
            return new Activity(
                    null,
                    null,
                    145L,
                    userId,
                    0,
                    0,
                    duration,
                    imported,
                    burnedCalories,
                    endVelocity,
                    endDistance,
                    null,
                    null,
                    null,
                    null,
                    null,
                    order,
                    withTimestamp,
                    Timestamp.FACTORY.now(),
                    new ArrayList<>(),
                    SetType.REPS,
                    null,
                    null,
                    sleepTypeName,
                    model.getExternalOrigin(),
                    false,
                    UUID.randomUUID().toString(),
                    null,
                    null,
                    true,
                    false);
        }
    }
}
