package com.oblera.hasznaltauto.features.adview.view

/** Header row of an accessory group: the group's title. */
internal data class AdInfoState(val text: String) : AdDetailItem()

/** One accessory of a group. */
internal data class AdLabelState(val label: String) : AdDetailItem()
