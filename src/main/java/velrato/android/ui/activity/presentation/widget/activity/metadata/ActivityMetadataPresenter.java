package velrato.android.ui.activity.presentation.widget.activity.metadata;

import javax.inject.Inject;

public class ActivityMetadataPresenter {

  public enum ViewType {
    NONE,
    CARDIO,
    STRENGTH
  }

  /**
   * Starts as NONE until something assigns a cardio or strength type.
   */
  public ViewType viewType = ViewType.NONE;

  @Inject
  public ActivityMetadataPresenter() {
  }

}
