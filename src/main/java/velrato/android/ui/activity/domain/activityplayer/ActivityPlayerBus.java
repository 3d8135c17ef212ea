/*
 * Publishes activity player events on static RxJava PublishSubjects, one per event type, so every
 * ActivityPlayerBus instance, including each one Dagger injects, feeds the same shared streams.
 * The publish methods push a value with onNext to whoever is subscribed at that moment; a
 * PublishSubject keeps no earlier items, so a subscriber must attach before an event is published
 * to receive it.
 */
package velrato.android.ui.activity.domain.activityplayer;

import android.util.Pair;

import velrato.android.common.data.RxBus;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ActivityPlayerBus extends RxBus {
    /**
     * Subjects on which activity player events are published.
     */
    public static final PublishSubject<CardioActivityPlaylistItem> cardioActivitySubject = PublishSubject.create();
    /**
     * Assigned in the static block below, which runs once at class initialisation, after
     * cardioActivitySubject's own initialiser.
     */
    public static final PublishSubject<WorkoutPause> workoutPauseSubject;
    public static final PublishSubject<StrengthActivityPlaylistItem> strengthActivitySubject;
    public static final PublishSubject<Integer> integerSubject;
    public static final PublishSubject<Pair<ActivityPlaylistItem, ActivityPlaylistItem>> activityPairSubject;
    public static final PublishSubject<ActivityRestPlaylistItem> restActivitySubject;
    public static final PublishSubject<Void> voidSubject;

    static {
        PublishSubject.create();
        workoutPauseSubject = PublishSubject.create();
        strengthActivitySubject = PublishSubject.create();
        integerSubject = PublishSubject.create();
        PublishSubject.create();
        activityPairSubject = PublishSubject.create();
        restActivitySubject = PublishSubject.create();
        voidSubject = PublishSubject.create();
    }

    @Inject
    public ActivityPlayerBus() {
    }

    public void publishCardioActivity(CardioActivityPlaylistItem playlistItem) {
        cardioActivitySubject.onNext(playlistItem);
    }

    /**
     * The int is autoboxed, so a published 5 reaches subscribers as Integer.valueOf(5).
     */
    public void publishIntegerValue(int value) {
        integerSubject.onNext(value);
    }

    public void publishStrengthActivity(StrengthActivityPlaylistItem playlistItem) {
        strengthActivitySubject.onNext(playlistItem);
    }
}
