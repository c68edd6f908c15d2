package com.oblera.hasznaltauto.features.calvovia.steps.check

/**
 * Check state carrying a single pass or fail flag, fixed at construction (the check view model
 * uses it with valid=false when no answer came: the check can be asked again).
 */
data class BooleanCheckResult(val isValid: Boolean) : CheckState()
