/*
 * Sealed base for the states the selection screen's render method handles.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

sealed class SelectionState
