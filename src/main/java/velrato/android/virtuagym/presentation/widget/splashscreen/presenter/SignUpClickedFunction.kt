/*
 * Calls the presenter view's signUp with the stored e-mail and password whenever invoked.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter

class SignUpClickedFunction(
    private val presenter: AccessFragmentPresenter,
    private val email: String,
    private val password: String
) : Function0<Unit> {

    override fun invoke() = presenter.view.signUp(email, password)
}
