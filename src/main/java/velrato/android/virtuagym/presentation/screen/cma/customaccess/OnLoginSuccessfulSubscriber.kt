package velrato.android.virtuagym.presentation.screen.cma.customaccess

// Runs the follow-up action once the club id has been emitted; the id itself is not used.
class OnLoginSuccessfulSubscriber(private val onLongSuccessfulAction: () -> Unit) : (Long) -> kotlin.Unit {
    override fun invoke(clubId: kotlin.Long) {
        onLongSuccessfulAction()
    }
}
