/*
 * Fixed colour constants plus Colors extensions. The extensions branch on isLight, so a value
 * follows the active MaterialTheme palette.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Fixed colours of the app: the blue app bar (white title and icons on it), the snackbar
// backgrounds, the text field accents and the sign-in brand colours.
val AppBarBackground = Color(0xFF0D47A1)
/**
 * The snackbar colours don't depend on the theme.
 */
val SnackbarError = Color(0xFFD32F2F)
val SnackbarSuccess = Color(0xFF2E7D32)
val SecondaryBlue10 = Color(0xFF1565C0)
val SecondaryBlue20 = Color(0xFF90CAF9)
val FacebookBlue = Color(0xFF1877F2)
val GoogleAccent = Color(0xFF4285F4)

/** Text and icon colour for warnings, readable on the theme's surface. */
val Colors.warning: Color
    get() = if (isLight) Color(0xFFB45309) else Color(0xFFFFB74D)

/** Colour of link text in running text. */
fun Colors.linkColor(): Color = if (isLight) SecondaryBlue10 else SecondaryBlue20

/** Colour of an "open now" business status (the closed one uses [Colors.error]). */
val Colors.openStatusColor: Color
    get() = if (isLight) Color(0xFF2E7D32) else Color(0xFF81C784)

// Vehicle-history provider brands: carVertical keeps its own colours in both themes, totalCar
// follows the theme.
fun carVerticalColor(): Color = Color(0xFF0B5ED7)

/**
 * The text colour is fixed to white to pair with the fixed carVertical colour.
 */
fun carVerticalTextColor(): Color = Color.White

/**
 * The caller passes the current Colors, usually MaterialTheme.colors, so the brand follows the
 * theme.
 */
fun totalCarColor(colors: Colors): Color = colors.primary

fun totalCarTextColor(colors: Colors): Color = colors.onPrimary
