package com.oblera.hasznaltauto.features.adview.view

/**
 * Single shared instance that stands for the empty row (the spacer between accessory groups).
 */
object AdViewEmptyState : AdDetailItem()
