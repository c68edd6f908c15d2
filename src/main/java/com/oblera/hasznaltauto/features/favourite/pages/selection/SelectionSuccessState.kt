/*
 * Singleton SelectionState without payload; any holder sees the same object.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

object SelectionSuccessState : SelectionState()
