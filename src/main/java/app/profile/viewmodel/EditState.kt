/*
 * A value of this type is always one of these eight objects; since the interface is sealed, a when
 * expression over it covers every case without an else branch.
 */
package app.profile.viewmodel

/**
 * Closed set of profile edit states. Each state is a singleton without data, so equality is by
 * type.
 */
sealed interface EditState {
    data object Idle : EditState
    data object NameEditPending : EditState
    data object EmailEditPending : EditState
    data object PasswordResetPending : EditState
    data object DeletePending : EditState
    data object DeleteSuccessPending : EditState
    data object BackPending : EditState
    data object ReturnToHomeScreenPending : EditState
}
