/*
 * Holds the state shared by workout detail presenters: a CompositeSubscription, and the loaded
 * Result, which LoadDataSubscription sets.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor
import rx.subscriptions.CompositeSubscription

internal abstract class WorkoutDetailBasePresenter : Presenter() {
    val subscriptions = CompositeSubscription()

    /**
     * Reading this before its first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var result : WorkoutDetailRetrieveInteractor.Result

    interface View
}
