/*
 * Sealed root of the rows AdDetailAdapter shows; each subtype decides its row layout.
 */
package com.oblera.hasznaltauto.features.adview.view

sealed class AdDetailItem
