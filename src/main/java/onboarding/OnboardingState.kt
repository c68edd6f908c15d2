/*
 * Each state is acted on once; the view model then resets it to Completed.
 */
package onboarding

/** What the onboarding activity does next: nothing (Completed), the next page, or close. */
sealed interface OnboardingState {
    data object Completed : OnboardingState
    data object Navigate : OnboardingState
    data object Cancelled : OnboardingState
    data object Dismissed : OnboardingState
}
