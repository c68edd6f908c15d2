/*
 * Builds the Compose screen for reporting an ad: a list of selectable issues followed by a form
 * with a comment, the ad id, name, email, a required checkbox and a privacy link. The stateful
 * ReportingScreen collects each flow from ReportingViewModel, passes the values to the stateless
 * overload and binds each callback to a view-model method. The stateless overload chooses between
 * an error page and the list, and draws the dialogs and the loading overlay. It keeps the typed
 * text itself and reads it when submit is pressed. DsaInputs renders the lower half of the form,
 * and toErrorMessage turns a ReportingError into the text shown under a field.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.AlertDialog
import app.ui.components.Checkbox
import app.ui.components.ErrorPage
import app.ui.components.FullWidthButton
import app.ui.components.GeneralTextField
import app.ui.components.HyperlinkText
import app.ui.components.LoadingOverlay
import app.ui.components.ReportIssueItem
import app.ui.components.SimpleAppBar
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue
import com.oblera.hasznaltauto.features.reporting.domain.ReportingError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues
import kotlinx.coroutines.launch

/**
 * Stateful entry point: collectAsStateWithLifecycle pauses collection while the lifecycle is below
 * started. The list state is created here so the effect below and the submit button scroll the
 * same list.
 */
@Composable
fun ReportingScreen(
    adId: Long,
    viewModel: ReportingViewModel = viewModel(),
    onNavigationIconClick: () -> Unit,
    onSuccess: () -> Unit
) {
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val isSuccess by viewModel.isSuccess.collectAsStateWithLifecycle()
    val issueList by viewModel.issueList.collectAsStateWithLifecycle()
    val selectedIssue by viewModel.selectedIssue.collectAsStateWithLifecycle()
    val isFormVisible by viewModel.isFormVisible.collectAsStateWithLifecycle()
    val isDsaChecked by viewModel.isDsaChecked.collectAsStateWithLifecycle()
    val isDsaInfoDialogVisible by viewModel.isDsaInfoDialogVisible.collectAsStateWithLifecycle()
    val screenError by viewModel.screenError.collectAsStateWithLifecycle()
    val submitError by viewModel.submitError.collectAsStateWithLifecycle()
    val commentError by viewModel.commentError.collectAsStateWithLifecycle()
    val emailError by viewModel.emailError.collectAsStateWithLifecycle()
    val dsaCheckboxError by viewModel.dsaCheckboxError.collectAsStateWithLifecycle()
    val nameError by viewModel.nameError.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()

    // Calls onSuccess directly from composition, not inside an effect, on each composition pass
    // that reads isSuccess as true.
    if (isSuccess) onSuccess()

    // Scrolls down to the form when a validation error appears
    LaunchedEffect(commentError, emailError, dsaCheckboxError) {
        if (commentError != null || emailError != null || dsaCheckboxError != null) {
            // The list holds one row per issue plus one trailing item containing the whole form,
            // so index issueList.size is the form; with three issues the rows are 0 to 2 and the
            // form is item 3.
            lazyListState.animateScrollToItem(issueList.size)
        }
    }
    // Each callback is a bound method reference, so the stateless overload never sees the view
    // model itself.
    ReportingScreen(
        isLoading = isLoading,
        issueList = issueList,
        selectedIssue = selectedIssue,
        adId = adId,
        isFormVisible = isFormVisible,
        isDsaChecked = isDsaChecked,
        isDsaInfoDialogVisible = isDsaInfoDialogVisible,
        screenError = screenError,
        submitError = submitError,
        nameError = nameError,
        commentError = commentError,
        emailError = emailError,
        dsaCheckboxError = dsaCheckboxError,
        onRetryClick = viewModel::onRetryClick,
        onCommentChange = viewModel::onCommentChange,
        onNameChange = viewModel::onNameChange,
        onEmailChange = viewModel::onEmailChange,
        onDsaCheckedChange = viewModel::onDsaCheckedChange,
        onDialogDismiss = viewModel::onDialogDismiss,
        onIssueClick = viewModel::onIssueClick,
        onPolicyLinkClick = viewModel::onPrivacyLinkClick,
        onDsaInfoIconClick = viewModel::onDsaInfoIconClick,
        onSubmitClick = viewModel::onSubmitClick,
        lazyListState = lazyListState,
        onNavigationIconClick = onNavigationIconClick
    )
}

/**
 * Stateless overload: state arrives as parameters and user actions leave through callbacks, except
 * the comment, name and email text, which lives in saveable state inside the form item.
 */
@Composable
fun ReportingScreen(
    isLoading: Boolean,
    issueList: List<ReportFieldValue>,
    selectedIssue: Int? = null,
    adId: Long,
    isFormVisible: Boolean,
    isDsaChecked: Boolean,
    isDsaInfoDialogVisible: Boolean = false,
    screenError: ReportingError? = null,
    submitError: ReportingError? = null,
    nameError: ReportingError? = null,
    commentError: ReportingError? = null,
    emailError: ReportingError? = null,
    dsaCheckboxError: ReportingError? = null,
    lazyListState: LazyListState = rememberLazyListState(),
    onRetryClick: () -> Unit,
    onCommentChange: (comment: String) -> Unit,
    onNameChange: () -> Unit,
    onEmailChange: () -> Unit,
    onDsaCheckedChange: (Boolean) -> Unit,
    onDialogDismiss: () -> Unit,
    onDsaInfoIconClick: () -> Unit,
    onIssueClick: (Int) -> Unit,
    onNavigationIconClick: () -> Unit,
    onSubmitClick: (ReportingFormValues) -> Unit,
    onPolicyLinkClick: (Context, String) -> Unit
) {
    // A non-null screenError replaces the whole Scaffold, app bar included, with ErrorPage, whose
    // retry button calls onRetryClick.
    if (screenError == null) {
        Scaffold(
            topBar = {
                SimpleAppBar(
                    title = stringResource(R.string.reporting_title),
                    navigationIcon = Icons.Default.ArrowBack,
                    onNavigationIconClick = onNavigationIconClick
                )
            }
        ) { padding ->
            if (isDsaInfoDialogVisible) {
                // The info dialog is checked first, so while it is open a SubmitFailed error shows
                // no dialog until it is dismissed; both dialogs close through onDialogDismiss,
                // whether tapped outside or on the button.
                AlertDialog(
                    description = stringResource(R.string.reporting_dsa_info_dialog_text),
                    buttonText = stringResource(R.string.ok),
                    onDismissRequest = onDialogDismiss,
                    onClick = onDialogDismiss
                )
            } else if (submitError is ReportingError.SubmitFailed) {
                // Only the SubmitFailed subtype raises this dialog; other submitError values show
                // nothing here.
                AlertDialog(
                    description = stringResource(R.string.reporting_submit_error_dialog_text),
                    buttonText = stringResource(R.string.ok),
                    onDismissRequest = onDialogDismiss,
                    onClick = onDialogDismiss
                )
            }

            // With an empty issue list neither the issues nor the form are composed, leaving the
            // app bar and, while loading, the overlay.
            if (issueList.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize(),
                    state = lazyListState
                ) {
                    // Rows are keyed by issue id, so ids must be unique, since duplicate keys in a
                    // LazyColumn throw; a row is highlighted when its id equals selectedIssue, so
                    // a null selection highlights none.
                    items(issueList, key = { it.id }) { issue ->
                        ReportIssueItem(issue.title, issue.id == selectedIssue) {
                            onIssueClick(issue.id)
                        }
                        Divider()
                    }

                    item {
                        // TextFieldValue.Saver keeps text and cursor across configuration changes;
                        // the comment uses a delegated var, while name and email stay MutableState
                        // holders because DsaInputs writes them directly.
                        var commentValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
                            mutableStateOf(TextFieldValue())
                        }
                        val nameValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                            mutableStateOf(TextFieldValue())
                        }
                        val emailValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                            mutableStateOf(TextFieldValue())
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                        // The comment field animates in and out with isFormVisible; its text stays
                        // in commentValue while hidden, because that state is held outside the
                        // AnimatedContent.
                        AnimatedContent(targetState = isFormVisible, label = "Animated comment") { isVisible ->
                            if (isVisible) {
                                Column {
                                    // Stores the new value locally first, then passes only the
                                    // plain text to onCommentChange; the name and email fields
                                    // notify without passing their text.
                                    GeneralTextField(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        value = commentValue,
                                        label = stringResource(id = R.string.reporting_input_comment),
                                        singleLine = false,
                                        errorMessage = commentError?.toErrorMessage(),
                                        onValueChange = { newValue ->
                                            commentValue = newValue
                                            onCommentChange(commentValue.text)
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }

                        // Read-only field showing the ad id as text, so 48213 becomes "48213"; the
                        // empty onValueChange ignores input on this disabled field.
                        GeneralTextField(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            enabled = false,
                            value = TextFieldValue(text = adId.toString()),
                            label = stringResource(id = R.string.reporting_ad_id),
                            onValueChange = {}
                        )

                        // The name and email holders go in as MutableState so DsaInputs writes
                        // them while the submit button below reads the same objects.
                        DsaInputs(
                            nameValue = nameValue,
                            emailValue = emailValue,
                            isVisible = isFormVisible,
                            isDsaChecked = isDsaChecked,
                            nameError = nameError,
                            emailError = emailError,
                            dsaCheckboxError = dsaCheckboxError,
                            onDsaCheckedChange = onDsaCheckedChange,
                            onDsaInfoIconClick = onDsaInfoIconClick,
                            onNameChange = onNameChange,
                            onEmailChange = onEmailChange,
                            onPolicyLinkClick = onPolicyLinkClick
                        )

                        // Scope bound to this form item; it lets the click handler, which is not a
                        // coroutine, run the suspending scroll animation.
                        val scope = rememberCoroutineScope()
                        // Disabled while loading, so no click reaches onSubmitClick during a
                        // request. ReportingFormValues is built positionally from adId,
                        // selectedIssue, comment, email, name and the checkbox, so this argument
                        // order must match that class's constructor.
                        FullWidthButton(
                            modifier = Modifier.padding(16.dp),
                            text = stringResource(id = R.string.reporting_button_submit),
                            enabled = !isLoading,
                            onClick = {
                                scope.launch {
                                    // The check uses the error values of the current composition,
                                    // read before onSubmitClick runs below.
                                    if (commentError != null || emailError != null || dsaCheckboxError != null) {
                                        lazyListState.animateScrollToItem(issueList.size)
                                    }
                                }
                                onSubmitClick(
                                    ReportingFormValues(
                                        adId,
                                        selectedIssue,
                                        commentValue.text,
                                        emailValue.value.text,
                                        nameValue.value.text,
                                        isDsaChecked
                                    )
                                )
                            }
                        )
                    }
                }
            }

            // Composed after the list inside the Scaffold content, so the overlay draws on top of
            // it.
            if (isLoading) {
                LoadingOverlay()
            }
        }
    } else {
        ErrorPage(
            title = stringResource(R.string.reporting_error_title),
            buttonText = stringResource(R.string.retry),
            onButtonClick = onRetryClick,
            onNavigationIconClick = onNavigationIconClick
        )
    }
}

/**
 * Lower part of the form, toggled by the same visibility flag as the comment field; the opt-in is
 * required for LocalMinimumInteractiveComponentEnforcement.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DsaInputs(
    nameValue: MutableState<TextFieldValue>,
    emailValue: MutableState<TextFieldValue>,
    isVisible: Boolean,
    isDsaChecked: Boolean,
    nameError: ReportingError? = null,
    emailError: ReportingError? = null,
    dsaCheckboxError: ReportingError? = null,
    onDsaCheckedChange: (Boolean) -> Unit,
    onDsaInfoIconClick: () -> Unit,
    onNameChange: () -> Unit,
    onEmailChange: () -> Unit,
    onPolicyLinkClick: (Context, String) -> Unit
) {
    // Read here because the link click lambda below is not composable and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    AnimatedContent(targetState = isVisible, label = "Animated checkbox") { visible ->
        if (visible) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // Writes the new text into the shared holder and only signals onNameChange; the
                // value itself is read from the holder at submit time.
                GeneralTextField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = nameValue.value,
                    label = stringResource(id = R.string.reporting_input_name),
                    errorMessage = nameError?.toErrorMessage(),
                    onValueChange = { newValue ->
                        nameValue.value = newValue
                        onNameChange()
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Same pattern as the name field: the holder is updated, then onEmailChange is
                // signalled without the text.
                GeneralTextField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = emailValue.value,
                    label = stringResource(id = R.string.reporting_input_email),
                    errorMessage = emailError?.toErrorMessage(),
                    onValueChange = { newValue ->
                        emailValue.value = newValue
                        onEmailChange()
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = isDsaChecked,
                        onCheckedChange = onDsaCheckedChange
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the label column the space left between the checkbox and
                    // the info icon, so long label text wraps rather than pushing the icon off the
                    // row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(id = R.string.reporting_dsa_checkbox_label),
                            style = MaterialTheme.typography.body2
                        )
                        // The message appears only for the Unchecked subtype and reuses the
                        // required-field string; any other dsaCheckboxError value leaves it
                        // hidden.
                        AnimatedContent(
                            targetState = dsaCheckboxError is ReportingError.Unchecked,
                            label = "Animated checkbox error"
                        ) { hasError ->
                            if (hasError) {
                                Text(
                                    text = stringResource(id = R.string.reporting_error_required),
                                    color = MaterialTheme.colors.error
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Keeps the info icon from taking the minimum touch target size
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        IconButton(onClick = onDsaInfoIconClick) {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The map ties the keyword string to a policy address; tapping the keyword passes
                // that address and the captured context to onPolicyLinkClick.
                HyperlinkText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.reporting_privacy_text),
                    hyperlinks = mapOf(
                        stringResource(id = R.string.reporting_privacy_keyword) to "https://privacy.example/notice/"
                    ),
                    style = MaterialTheme.typography.body2,
                    onClick = { url ->
                        onPolicyLinkClick(context, url)
                    }
                )
            }
        }
    }
}

/**
 * Composable because it reads string resources. Empty and InvalidEmail map to fixed strings,
 * Message supplies its own text, and any other error returns null.
 */
@Composable
fun ReportingError.toErrorMessage(): String? {
    return when (this) {
        ReportingError.Empty -> stringResource(id = R.string.reporting_error_required)
        ReportingError.InvalidEmail -> stringResource(id = R.string.reporting_error_email)
        is ReportingError.Message -> text
        else -> null
    }
}
