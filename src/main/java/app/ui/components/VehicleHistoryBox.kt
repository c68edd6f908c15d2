/*
 * Shows a card offering to buy a vehicle history report from one of two providers, styled by that
 * provider. The provider is mapped to a logo, a button colour and a button text colour, which feed
 * the header row and the buy button inside a TitledCard. The info icon and the button only forward
 * taps to the caller's callbacks; no state is kept here.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.carVerticalColor
import app.ui.theme.carVerticalTextColor
import app.ui.theme.totalCarColor
import app.ui.theme.totalCarTextColor
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.ad.VehicleHistoryProvider

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VehicleHistoryBox(
    modifier: Modifier = Modifier,
    provider: VehicleHistoryProvider,
    title: String,
    description: String,
    showInfoIcon: Boolean,
    onInfoIconClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // The when is an expression with no else branch, so every provider value needs a case here;
    // the totalcar colours read the current theme colours while the carVertical ones take no
    // arguments.
    val brand = when (provider) {
        VehicleHistoryProvider.CARVERTICAL -> BrandInfo(
            R.drawable.ic_logo_carverical,
            carVerticalColor(),
            carVerticalTextColor()
        )
        VehicleHistoryProvider.TOTALCAR -> BrandInfo(
            R.drawable.ic_logo_totalcar,
            totalCarColor(MaterialTheme.colors),
            totalCarTextColor(MaterialTheme.colors)
        )
    }

    TitledCard(modifier = modifier, title = title) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = brand.brandLogo), contentDescription = null)

                // Turns off the minimum touch-target enforcement for the icon button so it adds no
                // extra space to the header row. The provider encloses the check, so when
                // showInfoIcon is false the row holds only the logo, placed at its start.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    if (showInfoIcon) {
                        IconButton(
                            onClick = onInfoIconClick
                        ) {
                            Icon(Icons.Default.Info, contentDescription = null)
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(text = description)

            Spacer(Modifier.height(16.dp))
            // The brand colour fills the button background and the brand text colour is used for
            // its content.
            Button(
                text = stringResource(R.string.button_buy_report),
                onClick = onButtonClick,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = brand.brandColor,
                    contentColor = brand.brandTextColor
                )
            )
        }
    }
}
