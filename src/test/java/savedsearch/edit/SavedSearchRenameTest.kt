/*
 * Builds SavedSearchEditViewModel from real use cases over an in-memory repository whose update
 * always fails with a validation error on the name field. validateName checks the text locally and
 * sets saveStateFlow. saveName goes through SetSavedSearchName to the repository and maps the
 * field error back onto that same flow. savedSearchDtoFlow keeps the search as it was loaded.
 */
package savedsearch.edit

import analytics.AnalyticsTracker
import androidx.paging.PagingData
import androidx.test.core.app.ApplicationProvider
import app.forms.state.EditFieldState
import app.network.error.ApiError
import app.network.error.ErrorMessage
import app.notifications.TrackSystemSettingsUseCase
import app.permissions.GetPushPermission
import app.tracking.PageViewTracker
import com.google.gson.JsonElement
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import com.oblera.hasznaltauto.features.savedsearchlist.domain.DeleteSavedSearch
import com.oblera.hasznaltauto.features.savedsearchlist.domain.GetSavedSearchPager
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchEmailNotification
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchName
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchPushNotification
import com.oblera.hasznaltauto.network.error.ErrorDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import result.Result

/** J35: a saved search can't be renamed to an empty name; the server's refusal of a name is shown on the field. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchRenameTest {

    /**
     * Every name sent to updateSavedSearch, in order.
     */
    private val renamed = mutableListOf<String>()

    /**
     * Only updateSavedSearch matters here. The other calls succeed, except create, which throws so
     * that an unexpected call fails the test.
     */
    private val repository = object : savedsearch.repository.SavedSearchRepository {
        override fun getPagingData(): Flow<PagingData<SavedSearchDto>> = emptyFlow()
        override suspend fun deleteSavedSearch(id: Long): Result<Unit> = Result.Success(Unit)
        override suspend fun updateSavedSearchState(id: Long, enabled: Boolean): Result<Unit> = Result.Success(Unit)
        override suspend fun updateSavedSearchAlerts(id: Long, enabled: Boolean): Result<Unit> = Result.Success(Unit)
        override suspend fun createSavedSearch(json: JsonElement): Result<SavedSearchDto> = throw UnsupportedOperationException()
        override suspend fun updateSavedSearch(id: Long, dto: SavedSearchDto): Result<SavedSearchDto> {
            // The !! fails the test if the view model sends a search without a name.
            renamed += dto.name!!
            // The refusal names the field "nev" and carries a server message, which the view model
            // must show on the field as a ServerError.
            return Result.Failure(ApiError.ValidationError(listOf(ErrorDto(field = "nev", message = "Ez a név már foglalt"))))
        }
    }

    private val viewModel = SavedSearchEditViewModel(
        GetSavedSearchPager(repository),
        SetSavedSearchName(repository),
        GetPushPermission(ApplicationProvider.getApplicationContext()),
        SetSavedSearchPushNotification(repository),
        SetSavedSearchEmailNotification(repository),
        TrackSystemSettingsUseCase(AnalyticsTracker()),
        DeleteSavedSearch(repository),
        PageViewTracker(),
    )

    @Test
    fun emptyNameIsRefusedAndServerRefusalShowsItsFieldMessage() {
        // A blank name gives BlankMessage without reaching the repository, and a non-blank name
        // returns the state to idle.
        viewModel.validateName("")
        assertEquals(EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage), viewModel.saveStateFlow.value)
        viewModel.validateName("Audi")
        assertEquals(EditFieldState.EditFieldIdle, viewModel.saveStateFlow.value)

        // The search with id 9001 is loaded first so that saveName has a search to update.
        viewModel.loadSavedSearch(SavedSearchDto(id = 9001, name = "Audi"))
        viewModel.saveName("BMW")
        // Two seconds of main looper time let the saving coroutine run to its end.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

        assertEquals(listOf("BMW"), renamed)
        assertEquals(EditFieldState.EditFieldInvalid(ErrorMessage.ServerError("Ez a név már foglalt")), viewModel.saveStateFlow.value)
        // The refused rename leaves the loaded search named "Audi"; "BMW" never replaces it.
        assertEquals("Audi", viewModel.savedSearchDtoFlow.value?.name)
    }
}
