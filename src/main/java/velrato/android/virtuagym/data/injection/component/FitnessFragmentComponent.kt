/*
 * Declares a fragment-scoped Dagger component that extends FragmentComponent and adds one
 * member-injection overload per screen type. Dagger generates the implementation. When a screen
 * calls inject with itself, that implementation fills the screen's injected fields. A new screen
 * that should inject itself here needs its own overload in this interface. Because of
 * @AppFragmentScope, bindings carrying that scope are created once per component instance and
 * shared by every screen injected through that instance.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view.GoogleFitIntakeFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersFragment
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.onboarding.goal.GoalIntakeFragment
import velrato.android.virtuagym.presentation.widget.calendar._page.view.ActivityCalendarPageFragment
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.scope.app.AppFragmentScope

@AppFragmentScope
@Component
interface FitnessFragmentComponent : FragmentComponent {
    // BEGIN screens (the screens that inject themselves through this component)
    fun inject(activityPlayerPageFragment: ActivityPlayerPageFragment)
    fun inject(challengeLeaderboardFragment: ChallengeLeaderboardFragment)
    fun inject(coachMembershipConfirmationFragment: CoachMembershipConfirmationFragment)
    fun inject(clubFinderSearchDialog: ClubFinderSearchDialog)
    fun inject(homeCommunityFragment: HomeCommunityFragment)
    fun inject(homeMyPlanFragment: HomeMyPlanFragment)
    fun inject(homeMeFragment: HomeMeFragment)
    fun inject(customHomeScreenFragment: CustomHomeScreenFragment)
    fun inject(homeExploreFragment: HomeExploreFragment)
    fun inject(goalIntakeFragment: GoalIntakeFragment)
    fun inject(activityCalendarPageFragment: ActivityCalendarPageFragment)
    fun inject(coachHomeAccountFragment: CoachHomeAccountFragment)
    fun inject(googleFitIntakeFragment: GoogleFitIntakeFragment)
    fun inject(clubWebSchedule: ClubWebSchedule)
    fun inject(searchUsersFragment: SearchUsersFragment)
    fun inject(workoutDetailHeaderDetailFragment: WorkoutDetailHeaderDetailFragment)
    /**
     * AccessFragment lives in the splash screen widget package but is injected through this same
     * fragment component.
     */
    fun inject(accessFragment: AccessFragment)
    // END screens
}
