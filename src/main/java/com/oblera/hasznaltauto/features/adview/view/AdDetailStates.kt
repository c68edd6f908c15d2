package com.oblera.hasznaltauto.features.adview.view

/** Header row of an accessory group: the group's title. */
data class AdInfoState(val text: String) : AdDetailItem()

/** One accessory of a group. */
data class AdLabelState(val label: String) : AdDetailItem()
