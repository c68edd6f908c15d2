/*
 * Checks ReportAdUseCase, which runs ReportValidator first and calls the repository only for a
 * form without errors. It returns null on success and a ReportFormErrors otherwise, with a failed
 * submit reported in the submit field.
 */
package usecase

import app.network.error.ApiError
import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue
import com.oblera.hasznaltauto.features.reporting.domain.ReportRepository
import com.oblera.hasznaltauto.features.reporting.domain.ReportingError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result

/** J14: a form with errors is not sent; a refused report gives the submit error. */
class ReportAdUseCaseTest {
    /**
     * Records every form handed to submitReport and answers with the fixed result. fetchIssues
     * always returns an empty list.
     */
    private class FakeRepository(private val answer: Result<Unit>) : ReportRepository {
        val sent = mutableListOf<ReportingFormValues>()
        override suspend fun fetchIssues(): Result<List<ReportFieldValue>> = Result.Success(emptyList())
        override suspend fun submitReport(reportingFormValues: ReportingFormValues): Result<Unit> {
            sent += reportingFormValues
            return answer
        }
    }

    private val valid = ReportingFormValues(9L, 3, "Nem létező autó", "a@example.hu", "Nagy Béla", true)

    @Test
    fun sendsOnlyCheckedForms() = runBlocking {
        val repository = FakeRepository(Result.Success(Unit))
        val useCase = ReportAdUseCase(ReportValidator(), repository)
        // With the box unchecked, the validator's error comes back and sent stays empty, so
        // validation runs before submitReport.
        assertEquals(ReportFormErrors(dsa = ReportingError.Unchecked), useCase(valid.copy(isDsaChecked = false)))
        assertTrue(repository.sent.isEmpty())
        // null means the form went through, and it was sent exactly once, unchanged.
        assertNull(useCase(valid))
        assertEquals(listOf(valid), repository.sent)
    }

    @Test
    fun refusedReportGivesSubmitError() = runBlocking {
        val useCase = ReportAdUseCase(ReportValidator(), FakeRepository(Result.Failure(ApiError.UnknownError())))
        // A repository failure, here UnknownError, comes back as SubmitFailed in the submit field,
        // with every other field unset.
        assertEquals(ReportFormErrors(submit = ReportingError.SubmitFailed), useCase(valid))
    }
}
