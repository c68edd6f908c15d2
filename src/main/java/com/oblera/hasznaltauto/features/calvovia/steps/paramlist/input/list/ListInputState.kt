package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

/**
 * States of the option list shown by the list input (loaded, selected, empty).
 */
sealed class ListInputState
