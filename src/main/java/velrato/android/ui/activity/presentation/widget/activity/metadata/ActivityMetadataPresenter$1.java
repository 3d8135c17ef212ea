package velrato.android.ui.activity.presentation.widget.activity.metadata;

import rx.functions.Action1;

public class ActivityMetadataPresenter$1 implements Action1<Object> {
  @Override
  public void call(Object o) {
    // Every call throws a NullPointerException.
    throw null;
  }
}
