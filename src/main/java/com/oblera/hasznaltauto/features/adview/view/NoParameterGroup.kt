package com.oblera.hasznaltauto.features.adview.view

/**
 * Singleton meaning that no parameter group is selected (shown as a divider row).
 */
object NoParameterGroup : ParameterItem()
