/*
 * Holds fixed composable lambdas: two white icons and four GalleryScreen setups that differ only
 * in image list, initial sheet value, boolean flag and text. Each GalleryScreen lambda builds its
 * own sheet state with rememberModalBottomSheetState, so it must run inside composition and shares
 * no state with the others. All ten callbacks passed to GalleryScreen are empty, so interactions
 * there do nothing.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The opt-in covers the experimental ModalBottomSheetValue and rememberModalBottomSheetState used
 * in every sheet lambda below.
 */
@OptIn(ExperimentalMaterialApi::class)
object GalleryScreenComposables {

    /**
     * A null contentDescription lets accessibility services skip this icon; the white tint is
     * fixed.
     */
    val galleryIconLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Image,
            contentDescription = null,
            tint = Color.White,
        )
    }

    /**
     * Same shape as galleryIconLambda1, with the AddAPhoto vector instead of Image.
     */
    val galleryIconLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AddAPhoto,
            contentDescription = null,
            tint = Color.White,
        )
    }

    /**
     * Starts Hidden, and skipHalfExpanded true limits the sheet to Hidden and Expanded; passes
     * placeholderImages, false and an empty string.
     */
    val hiddenSheetLambda: @Composable () -> Unit = {
        val scaffoldState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        GalleryScreen(
            placeholderImages,
            scaffoldState,
            false,
            "",
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
        )
    }

    /**
     * Identical to hiddenSheetLambda except for emptyList(), so GalleryScreen gets no images.
     */
    val hiddenLabelSheetLambda: @Composable () -> Unit = {
        val scaffoldState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        GalleryScreen(
            emptyList(),
            scaffoldState,
            false,
            "",
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
        )
    }

    /**
     * Same as hiddenLabelSheetLambda but starts Expanded, so the sheet is open on first
     * composition.
     */
    val expandedSheetLambda: @Composable () -> Unit = {
        val scaffoldState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true,
        )
        GalleryScreen(
            emptyList(),
            scaffoldState,
            false,
            "",
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
        )
    }

    /**
     * The only setup passing true and a non-empty text, together with placeholderImages and a
     * hidden sheet.
     */
    val turboPromoLambda: @Composable () -> Unit = {
        val scaffoldState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        GalleryScreen(
            placeholderImages,
            scaffoldState,
            true,
            "6 db k\u00e9p ingyenesen jelenik meg az oldalon. 12 db nagy m\u00e9ret\u0171 k\u00e9pet, k\u00e9pal\u00e1\u00edr\u00e1ssal HD min\u0151s\u00e9gben Turb\u00f3 k\u00e9pek n\u00e9ven brutt\u00f3 750 forint\u00e9rt (a hirdet\u00e9sfelad\u00e1si folyamat befejez\u00e9s\u00e9t k\u00f6vet\u0151en) egy kattint\u00e1ssal rendelhetsz meg a weboldalon.",
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
        )
    }
}
