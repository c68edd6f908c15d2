package model

/**
 * The signed-in user as the profile screens show it (built by UserMapper from UserDto).
 */
data class UserModel(
    val id: Long,
    val canDelete: Boolean,
    val loginEmail: String?,
    val publicEmail: String?,
    val displayName: String?,
    val isNewsletterAvailable: Boolean,
    val isNewsletterEnabled: Boolean,
    val isPushMarketingEnabled: Boolean,
)
