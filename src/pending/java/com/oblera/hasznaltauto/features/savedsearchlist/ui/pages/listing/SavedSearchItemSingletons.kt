/*
 * Stores composable lambdas as values so each SavedSearchItem rendering can be reused without
 * building a new lambda. Three cases are covered: selected, unselected, and unselected with a long
 * name. Each item lambda is passed as content to a matching Surface lambda. Its edit and delete
 * callbacks are empty singleton objects, so taps do nothing.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import P.b_2
import R.k_2

/**
 * Singleton object holding the composable lambdas of SavedSearchItem.kt.
 */
object SavedSearchItemSingletons {

    /**
     * The Icon has a null contentDescription, so accessibility services give it no spoken label.
     */
    val iconLambda = @Composable {
        Icon(
            k_2.a(b_2.a.a()),
            contentDescription = null
        )
    }

    val selectedItemLambda = @Composable {
        SavedSearchItem(
            isSelected = true,
            createdAt = "2023-07-19 16:14",
            name = "Ezeket venném meg",
            onEditClick = SelectedItemFirstAction,
            onDeleteClick = SelectedItemSecondAction
        )
    }
    val selectedSurfaceLambda = @Composable {
        Surface(
            content = selectedItemLambda
        )
    }
    /**
     * Each variant gets its own no-op callback object, so every item holds a single stable
     * instance for each action.
     */
    object  SelectedItemFirstAction : () -> Unit {
        override fun invoke() {}
    }
    object SelectedItemSecondAction : () -> Unit {
        override fun invoke() {}
    }

    val unselectedItemLambda = @Composable {
        SavedSearchItem(
            isSelected = false,
            createdAt = "2023-07-19 16:14",
            name = "Ezeket venném meg",
            onEditClick = UnselectedItemFirstAction,
            onDeleteClick = UnselectedItemSecondAction
        )
    }
    val unselectedSurfaceLambda = @Composable {
        Surface(
            content = unselectedItemLambda
        )
    }
    object UnselectedItemFirstAction : () -> Unit {
        override fun invoke() {}
    }
    object UnselectedItemSecondAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Same as the unselected item except for the name, which exercises SavedSearchItem with text
     * too long to fit comfortably on one line.
     */
    val longNameItemLambda = @Composable {
        SavedSearchItem(
            isSelected = false,
            createdAt = "2023-07-19 16:14",
            name = "Ez egy nagyon nagyon nagyon nagyon nagyon nagyon nagyon nagyon hosszú mentett keresés név",
            onEditClick = LongNameItemFirstAction,
            onDeleteClick = LongNameItemSecondAction
        )
    }
    val longNameSurfaceLambda = @Composable {
        Surface(
            content = longNameItemLambda
        )
    }
    object LongNameItemFirstAction : () -> Unit {
        override fun invoke() {}
    }
    object LongNameItemSecondAction : () -> Unit {
        override fun invoke() {}
    }
}
