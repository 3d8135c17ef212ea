package velrato.android.virtuagym.presentation.animation;

/**
 * Has no members, so it holds no state.
 */
public class TopAnimator {
}
