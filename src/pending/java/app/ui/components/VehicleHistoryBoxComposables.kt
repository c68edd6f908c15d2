/*
 * Defines fixed composable lambdas that show VehicleHistoryBox for two providers, one highlighted
 * and one not, and wrap each box in a Surface. The wrappers reference the box lambdas directly, so
 * editing a box also changes its wrapped form. Every click and action handler is a no-op.
 */
package app.ui.components

import P.b_2
import S.a_2
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.oblera.hasznaltauto.data.ad.VehicleHistoryProvider

// Shared composable lambdas used with VehicleHistoryBox.
object VehicleHistoryBoxComposables {
    /**
     * The icon has no content description; its image and tint come from a_2.a and
     * MaterialTheme.colors.l().
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            a_2.a(b_2.b_3.a),
            contentDescription = null,
            tint = MaterialTheme.colors.l()
        )
    }

    val lambda2: @Composable () -> Unit = {
        VehicleHistoryBox(
            vehicleHistoryProvider = VehicleHistoryProvider.CARVERTICAL,
            title = "Nemzetközi járműelőélet",
            text = "Tudj meg minél többet a járműről a nemzetközi autó-előélet szolgáltatással!",
            isHighlighted = true,
            onClick = {},
            onAction = {}
        )
    }

    /**
     * Surface draws the theme's surface background behind the box, which the bare lambda2 does
     * not.
     */
    val lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }

    val lambda4: @Composable () -> Unit = {
        VehicleHistoryBox(
            vehicleHistoryProvider = VehicleHistoryProvider.TOTALCAR,
            title = "Hazai járműelőélet",
            text = "Informálódj az alvázszámról a magyarországi autó-előélet szolgáltatás használatához!",
            isHighlighted = false,
            onClick = {},
            onAction = {}
        )
    }

    val lambda5: @Composable () -> Unit = {
        Surface(content = lambda4)
    }
}
