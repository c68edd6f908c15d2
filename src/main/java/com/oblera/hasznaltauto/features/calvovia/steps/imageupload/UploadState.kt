/*
 * Declares a sealed base with no members; Kotlin allows subclasses only within the same package
 * and module.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

sealed class UploadState
