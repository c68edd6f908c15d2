/*
 * Holds one label and value pair as a ParameterItem with value-based equality, which
 * ParameterAdapter's diffing relies on.
 */
package com.oblera.hasznaltauto.features.adview.view

class AdDetailLabels(
  val label: String,
  val value: String,
): ParameterItem() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdDetailLabels) return false

    if (label != other.label) return false
    if (value != other.value) return false

    return true
  }

  /**
   * Combines both hashes as 31 * hash(label) + hash(value), so objects equal under equals get
   * equal hash codes.
   */
  override fun hashCode(): Int {
    var result = label.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String {
    return "ParameterGroupValue(label=$label, value=$value)"
  }
}
