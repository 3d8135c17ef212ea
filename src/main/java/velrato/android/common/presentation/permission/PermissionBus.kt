package velrato.android.common.presentation.permission

import rx.subjects.PublishSubject

/**
 * Carries the results of runtime permission requests from the activity to whoever asked.
 */
class PermissionBus private constructor() {

    val subject: PublishSubject<PermissionResult> = PublishSubject.create()

    companion object {
        @JvmStatic
        val instance = PermissionBus()

        @JvmStatic
        fun sendResult(result: PermissionResult) {
            instance.subject.onNext(result)
        }
    }
}
