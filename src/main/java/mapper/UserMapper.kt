/*
 * One map call turns a UserDto into a UserModel; missing parts become defaults, not errors.
 */
package mapper

import com.oblera.hasznaltauto.features.profile.data.UserDto
import model.UserModel

/**
 * Maps the server's user record to the profile model. An account without meta has no id, so it
 * can't be deleted; the newsletter switch is offered only when the server sent consents.
 */
class UserMapper {
    fun map(dto: UserDto): UserModel {
        // A missing id becomes 0 with canDelete false; any consent that is null or false maps to
        // off.
        val id = dto.meta?.id
        return UserModel(
            id = id ?: 0L,
            canDelete = id != null,
            loginEmail = dto.meta?.username,
            publicEmail = dto.publicEmail,
            displayName = dto.name,
            isNewsletterAvailable = dto.consents != null,
            isNewsletterEnabled = dto.consents?.marketing == true,
            isPushMarketingEnabled = dto.consents?.analytics == true,
        )
    }
}
