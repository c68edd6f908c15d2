package com.oblera.hasznaltauto.features.adview.view

/** Title row of a parameter group. */
data class AdTitleViewModel(val title: String) : ParameterItem()
