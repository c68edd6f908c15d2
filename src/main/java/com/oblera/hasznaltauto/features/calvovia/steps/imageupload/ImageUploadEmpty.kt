package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

/** No ad to upload to, or a photo failed. */
object ImageUploadEmpty : UploadState()
