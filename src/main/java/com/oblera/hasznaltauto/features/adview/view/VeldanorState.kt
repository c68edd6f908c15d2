package com.oblera.hasznaltauto.features.adview.view

import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel

/**
 * Stays Loading until the veldanor callback delivers a response.
 */
sealed interface VeldanorState {
    data object Loading : VeldanorState
    class Loaded(val veldanorExtModel: VeldanorExtModel) : VeldanorState
}
