/*
 * Shows a single-text-input form under a back-navigating app bar, or an error page with retry when
 * errorText is non-null. Edits are kept in local saved state and each one is forwarded to
 * onValueChange. The OK button and the field's clearAction both pass the current text to
 * onSubmitClick. While isLoading is true, the field and button are disabled and a spinner appears
 * between them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R

/**
 * Only whether errorText is null is checked; its contents are never shown. errorMessage is shown
 * inline on the field instead. label falls back to title when null.
 */
@Composable
fun SingleInputScreen(
    title: String,
    label: String? = null,
    initialValue: String? = null,
    errorText: String? = null,
    errorMessage: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    hint: String? = null,
    isLoading: Boolean,
    onValueChange: (String) -> Unit,
    onSubmitClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    onNavigationIconClick: () -> Unit
) {
    // Only the top and bottom Scaffold insets are applied here; horizontal spacing comes from the
    // 16.dp padding on the inner column and the button.
    Scaffold(
        topBar = {
            SimpleAppBar(
                title = title,
                navigationIcon = Icons.Default.ArrowBack,
                onNavigationIconClick = onNavigationIconClick
            )
        },
    ) { paddingValues ->
        if (errorText == null) {
            // Children are laid out as the field group, then the optional spinner, then the OK
            // button, all centred horizontally.
            Column(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Remembered so the same requester stays attached to the field across
                // recompositions, which the focus effect below relies on.
                val focusRequester = remember { FocusRequester() }
                // Saved across recomposition and configuration change, so later changes to
                // initialValue are ignored once the field exists; the caret starts at the end, e.g.
                // "abc" gives selection 3.
                val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                    mutableStateOf(
                        TextFieldValue(
                            text = initialValue ?: "",
                            selection = TextRange(initialValue?.length ?: 0)
                        )
                    )
                }
                Column(modifier = Modifier.padding(16.dp)) {
                    // The local state is updated before the caller is notified, so the text passed
                    // to onValueChange always matches what the field displays.
                    GeneralTextField(
                        modifier = Modifier
                            .focusRequester(focusRequester),
                        enabled = !isLoading,
                        value = textState.value,
                        label = label ?: title,
                        placeholder = placeholder,
                        errorMessage = errorMessage,
                        helperMessage = supportingText,
                        onValueChange = { newValue ->
                            textState.value = newValue
                            onValueChange(textState.value.text)
                        },
                        clearAction = { onSubmitClick(textState.value.text) }
                    )
                    // The spacer and caption appear only when hint is non-null, so a null hint
                    // leaves no gap under the field.
                    hint?.let {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = it,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                // Focus the input field once the screen is shown
                LaunchedEffect(Unit) {
                    // The effect's key is Unit, but it sits inside the errorText == null branch,
                    // so it runs again whenever the form re-enters composition after the error
                    // page.
                    focusRequester.requestFocus()
                }
                // The spinner is added to the form rather than replacing it, so the typed text
                // stays visible while the field is disabled.
                if (isLoading) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                // Submits the edited text from textState, not initialValue.
                FullWidthButton(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.ok),
                    onClick = { onSubmitClick(textState.value.text) },
                    enabled = !isLoading
                )
            }
        } else {
            // This replaces the whole form. The saved text leaves composition, so on return the
            // field starts again from initialValue. Retry is handled entirely by the caller.
            ErrorPage(
                title = stringResource(R.string.failed_to_get_validation_info),
                onButtonClick = onRetryClick,
                onNavigationIconClick = onNavigationIconClick
            )
        }
    }
}
