/*
 * Names the two kinds of consent a user can switch in privacy settings.
 */
package com.oblera.hasznaltauto.features.privacy

enum class PrivacyConsent {
    Comfort,
    Targeted;
}
