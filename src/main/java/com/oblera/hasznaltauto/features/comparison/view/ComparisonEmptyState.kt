/*
 * Single shared ComparisonState instance holding no data; match it by identity or type.
 */
package com.oblera.hasznaltauto.features.comparison.view

object ComparisonEmptyState : ComparisonState()
