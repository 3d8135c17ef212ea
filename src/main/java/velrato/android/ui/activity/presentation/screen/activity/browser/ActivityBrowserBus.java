/*
 * Event bus for the activity browser, built on RxBus, which Dagger creates through its empty
 * injectable constructor.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import velrato.android.common.data.RxBus;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ActivityBrowserBus extends RxBus {

    static {
        PublishSubject.create();
        PublishSubject.create();
    }

    @Inject
    public ActivityBrowserBus() {
    }
}
