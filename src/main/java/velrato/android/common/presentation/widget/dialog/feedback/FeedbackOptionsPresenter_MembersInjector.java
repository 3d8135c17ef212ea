package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.MembersInjector;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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

  // Runs the presenter's init step, which is loading its club (see injectClub).
  public static void injectInit(FeedbackOptionsPresenter instance) {
    injectClub(instance);
  }

  // Launches the club injection coroutine in the presenter's scope.
  public static void injectClub(FeedbackOptionsPresenter instance) {
    BuildersKt.launch(instance.getPresenterScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> instance.injectClub(continuation));
  }
}
