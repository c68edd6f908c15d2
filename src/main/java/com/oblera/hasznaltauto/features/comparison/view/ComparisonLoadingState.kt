/*
 * Single shared ComparisonState instance with no fields; every use refers to this object.
 */
package com.oblera.hasznaltauto.features.comparison.view

object ComparisonLoadingState : ComparisonState()
