package com.oblera.hasznaltauto.features.adview.view

/**
 * Selection of one parameter group, identified by its numeric id. Equality rests on the id alone,
 * so two instances with the same id are interchangeable as map keys.
 */
data class ParameterGroupIdentifier(val parameterGroupId: Long) : ParameterItem()
