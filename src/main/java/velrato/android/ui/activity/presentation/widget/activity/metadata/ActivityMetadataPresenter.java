/*
 * Presenter holding a view-type mode, with an injectable no-argument constructor and two RxJava
 * Action1 implementations.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo;

import javax.inject.Inject;

import rx.functions.Action1;

public class ActivityMetadataPresenter {

  public enum ViewType {
    NONE,
    CARDIO,
    STRENGTH
  }

  /**
   * Starts as NONE until something assigns CARDIO or STRENGTH.
   */
  public ViewType viewType = ViewType.NONE;

  @Inject
  public ActivityMetadataPresenter() {
  }

  public static class ThrowingAction implements Action1<Object> {
    @Override
    public void call(Object o) {
      throw null;
    }
  }

  public static class ThrowingActivityInfoAction implements Action1 {
    public void call() {
      throw null;
    }

    /**
     * Raw Action1 entry point: casts the item to ActivityInfo, so another type fails with
     * ClassCastException, then delegates to the no-argument call.
     */
    @Override
    public void call(Object o) {
      ActivityInfo info = (ActivityInfo) o;
      call();
    }
  }

}
