/*
 * Stateless single-choice row; the caller owns which item is selected and passes it in as
 * isSelected.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One choosable row of a single-choice list (the report screen's issues): radio button and title. */
@Composable
fun ReportIssueItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The row's clickable comes before its padding, so the padding area also reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button gets the same onClick, so tapping the button itself gives the same
        // result as tapping the row.
        RadioButton(selected = isSelected, onClick = onClick)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = title, style = MaterialTheme.typography.body1)
    }
}
