/*
 * Zips a list of Single<Activity> sources into one Single that emits their results as a list,
 * subscribing and delivering on the io scheduler. As a Single.OnSubscribe, call runs once per
 * subscription.
 */
package velrato.android.ui.activity.domain.model.activity;

import velrato.android.activity_core.domain.model.activity.Activity;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class ZipActivitiesAction implements Single.OnSubscribe<List<Activity>> {

    public List<Single<Activity>> activities;

    public ZipActivitiesAction(List<Single<Activity>> activities) {
        this.activities = activities;
    }

    @Override
    public void call(SingleSubscriber<? super List<Activity>> subscriber) {
        // An empty list succeeds at once with a new empty list on the subscribing thread and never
        // reaches Single.zip or the io scheduler.
        if (activities.isEmpty()) {
            subscriber.onSuccess(new ArrayList<Activity>());
        } else {
            Single.zip(activities, new FuncN<List<Activity>>() {
                @Override
                public List<Activity> call(Object... parameters) {
                    List<Activity> activities = new ArrayList<>();
                    for (Object parameter : parameters) {
                        // Null results are dropped, so for inputs A, null, B the list holds A and
                        // B, in input order.
                        if (parameter != null) {
                            activities.add((Activity) parameter);
                        }
                    }
                    return activities;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(subscriber);
        }
    }
}
