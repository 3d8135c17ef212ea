package velrato.android.ui.activity.presentation.widget.activity.metadata;

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo;

import rx.functions.Action1;

public class ActivityMetadataPresenter$2 implements Action1 {
  public void call() {
    throw null;
  }

  @Override
  public void call(Object o) {
    // The cast rejects anything but ActivityInfo, even though the value is then unused.
    ActivityInfo info = (ActivityInfo) o;
    call();
  }
}
