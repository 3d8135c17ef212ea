package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.MembersInjector;

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

/**
 * Dagger members injector for FeedbackOptionsPresenter; besides injectMembers it exposes a static
 * injectClub hook.
 */
public final class FeedbackOptionsPresenter_MembersInjector implements MembersInjector<FeedbackOptionsPresenter> {
  public FeedbackOptionsPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(FeedbackOptionsPresenter instance) {
    throw null;
  }

  // Launches the club injection coroutine in the presenter's scope.
  public static void injectClub(FeedbackOptionsPresenter instance) {
    TypeUtilsKt.v0(instance.getCoroutineScope(), null, null, new FeedbackOptionsPresenter$injectClub$1(instance, null), 3, null);
  }
}
