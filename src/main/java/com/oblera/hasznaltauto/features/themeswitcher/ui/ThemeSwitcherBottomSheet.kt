/*
 * Builds the theme picker: a heading above a row of three ThemeSwitch options for light, system
 * and dark. The first overload reads the current ThemeMode from ThemeSwitcherViewModel's themeFlow
 * and passes it, with the view model's onSelect, to the second overload, which renders only from
 * its parameters. A tap sends that option's ThemeMode to onSelect, and the highlight moves only
 * when the view model emits a new value and this recomposes.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode

/**
 * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The default
 * viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, such as the hosting
 * fragment.
 */
@Composable
fun ThemeSwitcherBottomSheet(viewModel: ThemeSwitcherViewModel = viewModel()) {
    val selectedTheme = viewModel.themeFlow.collectAsStateWithLifecycle()
    ThemeSwitcherBottomSheet(
        selectedTheme = selectedTheme.value,
        onSelect = viewModel::onSelect
    )
}

/**
 * An option is selected only when selectedTheme equals its ThemeMode, so a value matching none of
 * the three leaves every option unselected.
 */
@Composable
fun ThemeSwitcherBottomSheet(
    selectedTheme: ThemeMode,
    onSelect: (ThemeMode) -> Unit
) {
    // Text elements that set no colour fall back to LocalContentColor, so the heading and captions
    // take the colour paired with the surface background.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.contentColorFor(MaterialTheme.colors.surface)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.label_theme),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )

            // SpaceEvenly spreads the three options across the full width with equal gaps before,
            // between and after them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                ThemeSwitch(
                    label = stringResource(R.string.label_theme_light),
                    image = painterResource(R.drawable.ic_theme_light),
                    selected = selectedTheme == ThemeMode.Light,
                    onClick = { onSelect(ThemeMode.Light) }
                )

                ThemeSwitch(
                    label = stringResource(R.string.label_theme_system),
                    image = painterResource(R.drawable.ic_theme_system),
                    selected = selectedTheme == ThemeMode.System,
                    onClick = { onSelect(ThemeMode.System) }
                )

                ThemeSwitch(
                    label = stringResource(R.string.label_theme_dark),
                    image = painterResource(R.drawable.ic_theme_dark),
                    selected = selectedTheme == ThemeMode.Dark,
                    onClick = { onSelect(ThemeMode.Dark) }
                )
            }
        }
    }
}
