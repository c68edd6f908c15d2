package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

/** Every pending photo reached the new ad. */
object ImageUploadReady : UploadState()
