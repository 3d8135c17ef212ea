/*
 * Opens a web view fragment where a selected coach client completes their invite signup, and
 * closes with RESULT_OK once navigation leaves the invite flow. The page path is built from the
 * client member id stored in shared preferences and the activation key passed in the intent. In
 * onCreate the toolbar and system UI are set up first, then dependencies are injected, and only
 * then is the keyboard helper attached.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.activate

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FragmentWrapperActivity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class ActivateCoachClientWebViewActivity : FragmentWrapperActivity() {

    companion object {}

    override fun createFragment(): Fragment {
        // The stored id defaults to 0 when no client is selected, so member 0 with key abc gives
        // the path /signup/invite/0-abc.
        val memberId = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0).toLong()
        val activationKey = intent.getStringExtra("extra_activation_key")
        val webviewUrl = "/signup/invite/$memberId-$activationKey"

        return WebViewAuthFragment.newInstance(
                getString(R.string.activate_manually),
                webviewUrl,
                "autologin"
        ).apply {
            pageStartedListener = WebViewFragment.OnPageStartedListener { url ->
                // Any page outside the signup invite flow ends this screen with a positive result.
                if (!url.contains("signup") || !url.contains("invite")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayCancel(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Injection must come before attach below, because reading the lateinit keyboardHelper
        // before it is set throws UninitializedPropertyAccessException.
        Injector.activityComponent(this).inject(this)

        keyboardHelper.attach(this)
    }
}
