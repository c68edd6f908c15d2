/*
 * Holds the state of the ad-reporting form as separate StateFlows, each a private MutableStateFlow
 * exposed read-only. On creation it loads the issue list. Picking an issue reveals the form.
 * Submitting passes the form values to ReportAdUseCase: any errors it returns are spread over
 * per-field error flows, and a null result marks the report submitted. Most input handlers only
 * clear their own error flow, so an error set on submit stays until that field is edited. Both
 * loading and submitting set isLoading true, wait one second, then set it false.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.view.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue
import com.oblera.hasznaltauto.features.reporting.domain.ReportingError as ReportError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues as ReportFormValues
import result.Result as ApiResult
import usecase.IssueUseCase
import usecase.ReportAdUseCase

class ReportingViewModel(private val getIssueList: IssueUseCase,
    private val reportAd: ReportAdUseCase,
) : ViewModel() {

    /**
     * Starts true, so the screen shows loading from the first frame until the load launched in
     * init finishes.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isErrorState: StateFlow<Boolean> = _isError.asStateFlow()

    /**
     * Stays empty when the first load fails; a later successful retry replaces it.
     */
    private val _issues = MutableStateFlow<List<ReportFieldValue>>(emptyList())
    val issueList: StateFlow<List<ReportFieldValue>> = _issues.asStateFlow()

    private val _selectedIssueId = MutableStateFlow<Int?>(null)
    val selectedIssue: StateFlow<Int?> = _selectedIssueId.asStateFlow()

    // The comment, reporter and DSA inputs show once an issue is chosen.
    private val _isFormVisible = MutableStateFlow(false)
    val isFormVisible: StateFlow<Boolean> = _isFormVisible.asStateFlow()

    private val _isDsaChecked = MutableStateFlow(false)
    val isDsaChecked: StateFlow<Boolean> = _isDsaChecked.asStateFlow()

    private val _isDsaInfoDialogVisible = MutableStateFlow(false)
    val isDsaInfoDialogVisible: StateFlow<Boolean> = _isDsaInfoDialogVisible.asStateFlow()

    // Set when the issue list can't be loaded; the screen then shows the error page with retry.
    private val _screenError = MutableStateFlow<ReportError?>(null)
    val screenError: StateFlow<ReportError?> = _screenError.asStateFlow()

    private val _submitError = MutableStateFlow<ReportError?>(null)
    val submitError: StateFlow<ReportError?> = _submitError.asStateFlow()

    private val _nameError = MutableStateFlow<ReportError?>(null)
    val nameError: StateFlow<ReportError?> = _nameError.asStateFlow()

    private val _dsaCheckboxError = MutableStateFlow<ReportError?>(null)
    val dsaCheckboxError: StateFlow<ReportError?> = _dsaCheckboxError.asStateFlow()

    private val _isOtherReasonSelected = MutableStateFlow(false)
    val isOtherReasonSelectedState: StateFlow<Boolean> =
        _isOtherReasonSelected.asStateFlow()

    private val _isSubmitted = MutableStateFlow(false)
    /**
     * Set true by onSubmitClick when reportAd returns null, or set to any value through
     * setSubmitted.
     */
    val isSuccess: StateFlow<Boolean> = _isSubmitted.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmittingState: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private val _reasonError = MutableStateFlow<ReportError?>(null)
    val reasonErrorState: StateFlow<ReportError?> = _reasonError.asStateFlow()

    private val _commentError = MutableStateFlow<ReportError?>(null)
    val commentError: StateFlow<ReportError?> = _commentError.asStateFlow()

    private val _otherError = MutableStateFlow<ReportError?>(null)
    val otherErrorState: StateFlow<ReportError?> = _otherError.asStateFlow()

    private val _attachmentError = MutableStateFlow<ReportError?>(null)
    val attachmentErrorState: StateFlow<ReportError?> = _attachmentError.asStateFlow()

    private val _emailError = MutableStateFlow<ReportError?>(null)
    val emailError: StateFlow<ReportError?> = _emailError.asStateFlow()

    private val _phoneError = MutableStateFlow<ReportError?>(null)
    val phoneErrorState: StateFlow<ReportError?> = _phoneError.asStateFlow()

    init {
        loadIssueList()
    }

    fun onIssueClick(id: Int) {
        _selectedIssueId.update { id }
        _isFormVisible.update { true }
        // Only id 14 turns the other-reason flag on; choosing any other issue afterwards turns it
        // off again.
        _isOtherReasonSelected.update { id == 14 }
    }

    fun onCommentChange(newComment: String) {
        // Checks emptiness only: "" gives Empty, while " " or any other non-empty text clears the
        // error.
        _commentError.update { if (newComment.isEmpty()) ReportError.Empty else null }
    }

    fun setSubmitting() {
        _isSubmitting.update { true }
    }

    fun resetSubmitState() {
        _isSubmitting.update { false }
        _otherError.update { null }
    }

    /**
     * Also clears the phone error, whatever value is passed.
     */
    fun setSubmitted(isSubmittedValue: Boolean) {
        _isSubmitted.update { isSubmittedValue }
        _phoneError.update { null }
    }

    private fun loadIssueList() {
        viewModelScope.launch {
            _isLoading.update { true }
            // Waits one second before calling the use case, so isLoading stays true for at least
            // that long.
            delay(1000L)

            // Failure leaves the issue list as it was and only sets screenError; isLoading is
            // reset after either branch.
            when (val result = getIssueList()) {
                is ApiResult.Success -> _issues.update { result.value }
                is ApiResult.Failure -> _screenError.update { ReportError.LoadFailed }
            }

            _isLoading.update { false }
        }
    }

    /**
     * Opens WebViewActivity through the caller's Context, passing the given url and the
     * terms_and_conditions string.
     */
    fun onPrivacyLinkClick(context: Context, url: String) {
        context.startActivity(WebViewActivity.createIntent(context, url, context.getString(R.string.terms_and_conditions)))
    }

    fun onRetryClick() {
        // The error is read before it is cleared below. The launched load runs later, so
        // screenError becomes null at once and is set to LoadFailed again only if this retry also
        // fails.
        if (screenError.value is ReportError.LoadFailed) {
            loadIssueList()
        }
        _screenError.update { null }
    }

    fun onNameChange() {
        _nameError.update { null }
    }

    fun onDsaCheckedChange(checked: Boolean) {
        _isDsaChecked.update { checked }
        _dsaCheckboxError.update { null }
    }

    fun onDsaInfoIconClick() {
        _isDsaInfoDialogVisible.update { true }
    }

    /**
     * Besides closing the DSA info dialog, this also clears any submit error.
     */
    fun onDialogDismiss() {
        _isDsaInfoDialogVisible.update { false }
        _submitError.update { null }
    }

    fun clearAttachmentError() {
        _attachmentError.update { null }
    }

    fun onEmailChange() {
        _emailError.update { null }
    }

    /**
     * Does not change isSubmitting; callers set and reset it through setSubmitting and
     * resetSubmitState.
     */
    fun onSubmitClick(formValues: ReportFormValues) {
        viewModelScope.launch {
            _isLoading.update { true }
            delay(1000L)

            // reportAd returns null on success, otherwise an object with one optional error per
            // field.
            val errors = reportAd(formValues)

            // Only non-null fields are written, so an error left from an earlier attempt stays
            // until its own handler clears it; isError reflects just the submit error.
            if (errors != null) {
                errors.reason?.let { error -> _reasonError.update { error } }
                errors.comment?.let { error -> _commentError.update { error } }
                errors.email?.let { error -> _emailError.update { error } }
                errors.name?.let { error -> _nameError.update { error } }
                errors.dsa?.let { error -> _dsaCheckboxError.update { error } }
                errors.submit?.let { error -> _submitError.update { error } }
                _isError.update { errors.submit != null }
            } else {
                // A null result from reportAd means the report went through.
                _isSubmitted.update { true }
            }

            // Runs after both outcomes, so the loading state ends whether the report was accepted
            // or rejected.
            _isLoading.update { false }
        }
    }
}
