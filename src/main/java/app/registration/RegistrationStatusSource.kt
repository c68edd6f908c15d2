/*
 * Passes registration status requests straight to the repository, unchanged.
 */
package app.registration

import repository.RegistrationRepository

class RegistrationStatusSource(
    private val repository: RegistrationRepository,
) {
    fun getStatus() = repository.getRegistrationStatus()
}
