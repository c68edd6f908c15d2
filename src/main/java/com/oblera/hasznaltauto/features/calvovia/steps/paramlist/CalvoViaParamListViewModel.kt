/*
 * Drives a step-by-step ad parameter form and its summary list, backed by a CalvoViaRepository
 * that holds the components, field values and errors. loadParameters fills the ordered item list
 * and builds the row lists; openFirstItem, goNext and goBack then walk through items by index,
 * opening a fragment chosen by item type and publishing the current row in currentDestination.
 * After the last item the view model switches for good into summary mode, where navigation only
 * pops back. Company and private mode choices change headerState, which in turn decides whether
 * declaration rows are shown and whether submitting is enabled.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import app.calvovia.DividerRow
import app.calvovia.HeaderRow
import app.calvovia.ListRow
import app.calvovia.ParamRow
import calvovia.form.CalvoViaOption
import calvovia.form.CalvoViaRepository
import analytics.AnalyticsTracker
import app.textutil.addDisposable

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.network.response.CalvoViaComponent
import com.oblera.hasznaltauto.network.response.CalvoViaField
import com.oblera.hasznaltauto.network.response.CalvoViaItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CalvoViaParamListViewModel(private val calvoViaRepository: CalvoViaRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Starts true for step-by-step mode; goNext sets it false after the last item and nothing here
     * sets it back, so it also picks the analytics prefix.
     */
    var isActive = true
        private set
    /**
     * Any change recomputes the submit toggle at once.
     */
    var allowEmptySubmit = false
        set(value) {
            field = value
            updateProgressState()
        }
    /**
     * Flat ordered list from buildAllItemsFlow, empty until loading succeeds; currentIndex always
     * points into it.
     */
    private var items = listOf<CalvoViaItem>()
    private var currentIndex = 0
    private val _declarationSections = MutableLiveData<List<ParamRow>>()
    val declarationSections: LiveData<List<ParamRow>>
        get() = _declarationSections
    private val _sectionsWithHeaders = MutableLiveData<List<ListRow>>()
    val sectionsWithHeaders: LiveData<List<ListRow>>
        get() = _sectionsWithHeaders
    private val _headerState = MutableLiveData<ParamListState>(ParamListLoading)
    val headerState: LiveData<ParamListState>
        get() = _headerState
    private val _progressState = MutableLiveData<ParamListAction>()
    val progressState: LiveData<ParamListAction>
        get() = _progressState
    private val _currentDestination = MutableLiveData<ParamRow>()
    val currentDestination: LiveData<ParamRow>
        get() = _currentDestination

    /**
     * Keeps only "declaration" components and turns each of their items into a row, dropping the
     * section grouping.
     */
    private fun List<CalvoViaComponent>.mapDeclarationSections(): List<ParamRow> =
        asSequence()
            .filter { it.type == "declaration" }
            .map { it.sections }
            .flatten()
            .map { section -> section.items.map { it.toSimpleItemParam() } }
            .flatten()
            .toList()

    /**
     * The index counts sections across all non-declaration components, so only the very first
     * section has no divider; for section A with two items and B with one, the result is Header A,
     * a1, a2, Divider, Header B, b1.
     */
    private fun List<CalvoViaComponent>.mapItemSections(): List<ListRow> =
        asSequence()
            .filter { it.type != "declaration" }
            .map { it.sections }
            .flatten()
            .mapIndexed { index, section ->
                val rows = if (index == 0) mutableListOf<ListRow>() else mutableListOf<ListRow>(DividerRow)
                rows.add(HeaderRow(section.label))
                section.items.forEach { item -> rows.add(item.toFieldItemParam()) }
                rows
            }
            .flatten()
            .toList()

    /**
     * A field with no depends list counts as resolved, dependencies without an itemName are
     * ignored, and an empty field list gives true.
     */
    private fun List<CalvoViaField>.dependenciesResolved() =
        all { field ->
            field.depends
                ?.mapNotNull { dep -> dep.itemName }
                ?.all { calvoViaRepository.hasFieldValue(it) }
                ?: true
        }

    private fun logItemAnalytics() {
        // Nothing is logged when the current row or its analytics tag is missing.
        _currentDestination.value?.item?.analyticsTag?.let {
            AnalyticsTracker().track(if (isActive) "ai_$it" else "ai_summary_$it")
        }
    }

    private fun refreshLists() {
        // postValue rebuilds rows with the latest values and errors from the repository.
        _sectionsWithHeaders.postValue(calvoViaRepository.getComponents().mapItemSections())
        // In company mode (ParamListReady) declaration rows were emptied by selectCompanyMode and
        // must stay empty.
        if (_headerState.value !is ParamListReady)
            _declarationSections.postValue(calvoViaRepository.getComponents().mapDeclarationSections())
        // In summary mode edits can change the missing-field set, so the submit toggle is
        // recomputed here.
        if (!isActive) updateProgressState()
    }

    private fun updateProgressState() {
        val missingItems = calvoViaRepository.getMissingRequiredFields().toList()
        _progressState.value = when {
            // Submit is enabled only when all three conditions hold; for example, with one missing
            // required field the toggle is false whatever the mode.
            missingItems.isEmpty() && allowEmptySubmit && requiresCompanyDetails() -> ParamListToggle(true)
            else -> ParamListToggle(false)
        }
    }

    /**
     * Declaration rows are always enabled and required and never show a dependency label.
     */
    private fun CalvoViaItem.toSimpleItemParam() = ParamRow(
        item = this,
        paramName = name,
        paramTitle = label,
        isEnabled = true,
        isRequired = true,
        paramValue = calvoViaRepository.formatItemValue(this),
        dependsOn = null,
        errorMessage = calvoViaRepository.getItemError(name)
    )

    /**
     * Required if any field is required; enabled only when every field's dependencies have values;
     * the label names the first still-unresolved dependency.
     */
    private fun CalvoViaItem.toFieldItemParam() = ParamRow(
        item = this,
        paramName = name,
        paramTitle = label,
        paramValue = calvoViaRepository.formatItemValue(this),
        isRequired = fields.any { it.required },
        errorMessage = calvoViaRepository.getItemError(name),
        isEnabled = fields.dependenciesResolved(),
        dependsOn = findDependencyLabel(fields)
    )

    private fun findDependencyLabel(fields: List<CalvoViaField>): String? {
        // Takes the first dependency name, in field order, whose value is not yet set in the
        // repository.
        val dependencyName = fields
            .asSequence()
            .map { it.depends }
            .filterNotNull()
            .flatten()
            .map { it.itemName }
            .filterNotNull()
            .filter { !calvoViaRepository.hasFieldValue(it) }
            .firstOrNull()
        // Finds the label of the item with that name by searching every section of every
        // component.
        return calvoViaRepository.getComponents()
            .asSequence()
            .map { it.sections }
            .flatten()
            .map { it.items }
            .flatten()
            .firstOrNull { it.name == dependencyName }
            ?.label
    }

    /**
     * Loading and company mode need nothing more; private mode (ParamListError) also requires both
     * companyName and taxNumber to have values.
     */
    private fun requiresCompanyDetails() =
        headerState.value is ParamListLoading ||
                headerState.value is ParamListReady ||
                (headerState.value is ParamListError &&
                        calvoViaRepository.getValueByFieldName("companyName") != null &&
                        calvoViaRepository.getValueByFieldName("taxNumber") != null)

    fun updateFieldValue(field: CalvoViaField, paramValue: CalvoViaOption) {
        // Setting an unchanged value returns early, so the lists are not rebuilt.
        if (calvoViaRepository.getValueByName(field) == paramValue)
            return

        calvoViaRepository.setFieldValue(field, paramValue)
        refreshLists()
    }

    fun openFirstItem(navController: NavController): Boolean {
        // Needs loadParameters to have filled items first; first() throws on an empty list.
        if (isActive) navigateTo(navController, items.first().toFieldItemParam())
        return isActive
    }

    fun goBack(navController: NavController) {
        if (isActive) {
            AnalyticsTracker().track("ad_insertion_selection_back_clicked")
            if (currentIndex > 0) {
                // Pre-decrement means that at index 2 the row for items[1] is published; the
                // screen change comes from the popBackStack below.
                _currentDestination.value = items[--currentIndex].toFieldItemParam()
                logItemAnalytics()
            } else {
                navController.popBackStack()
            }
        }
        navController.popBackStack()
    }

    fun selectCompanyMode() {
        // Guarded so a repeated tap does not reset companyName and taxNumber again.
        if (_headerState.value !is ParamListReady) {
            _headerState.value = ParamListReady
            calvoViaRepository.resetField("companyName")
            calvoViaRepository.resetField("taxNumber")
            _declarationSections.value = listOf()
            updateProgressState()
        }
    }

    fun selectPrivateMode() {
        // Restores the declaration rows that company mode cleared.
        if (_headerState.value !is ParamListError) {
            _headerState.value = ParamListError
            _declarationSections.value = calvoViaRepository.getComponents().mapDeclarationSections()
            updateProgressState()
        }
    }

    fun goNext(navController: NavController) {
        if (isActive) {
            if (currentIndex == items.size - 1) {
                isActive = false
                currentIndex = 0
                // Pops back to the list fragment but keeps it, since inclusive is false.
                navController.popBackStack(R.id.calvoViaParamListFragment, false)
                _progressState.value = ParamListToggle(false)
                // Only an explicit false marks the header cancelled; a null hasDeclared leaves it
                // unchanged.
                if (calvoViaRepository.hasDeclared == false) {
                    _headerState.value = ParamListCancelled
                }
            } else {
                currentIndex += 1
                // Advances before building the row, so the next item's fragment opens.
                navigateTo(navController, items[currentIndex].toFieldItemParam())
            }
        } else {
            // In summary mode a forward action simply returns to the list.
            navController.popBackStack()
        }
    }

    fun loadParameters() {
        // Loads on the io scheduler and handles the result on the main thread, where setting
        // LiveData values directly is allowed.
        disposables.addDisposable(
            calvoViaRepository.loadComponents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The item order for step-by-step navigation is fixed only after a
                        // successful load.
                        items = calvoViaRepository.buildAllItemsFlow().toList()
                        refreshLists()
                    }, {
                        AnalyticsTracker().track("ad_insertion_parameters_load_error")
                        FirebaseCrashlytics.getInstance().recordException(it)
                        // On failure the error is tracked and reported, and progress goes idle.
                        _progressState.value = ParamListIdle
                    }
                )
        )
    }

    fun clearField(field: CalvoViaField) {
        calvoViaRepository.resetField(field.name)
        refreshLists()
    }

    fun getFieldValue(field: CalvoViaField): CalvoViaOption? = calvoViaRepository.getValueByName(field)

    fun getFieldValueByName(fieldName: String): CalvoViaOption? = calvoViaRepository.getValueByFieldName(fieldName)

    override fun onCleared() {
        // Disposing the subscriptions stops load or upload callbacks from touching LiveData after
        // the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun navigateTo(navController: NavController, destinationParam: ParamRow) {
        // The row is published before navigating, so the opened fragment can read it.
        _currentDestination.value = destinationParam
        when (destinationParam.item.type) {
            "text", "multiLineText" -> {
                // The item named "alvazszam" gets its own text fragment instead of the generic
                // one.
                if (destinationParam.item.name == "alvazszam")
                    navController.navigate(R.id.paramTextVinFragment)
                else
                    navController.navigate(R.id.paramTextFragment)
                logItemAnalytics()
            }
            "number" -> {
                navController.navigate(R.id.paramNumberFragment)
                logItemAnalytics()
            }
            "phone" -> {
                navController.navigate(R.id.paramPhoneFragment)
                logItemAnalytics()
            }
            "select", "transmissionField", "accessorySelect", "multiLevelSelect", "location" -> {
                navController.navigate(R.id.paramSelectFragment)
                logItemAnalytics()
            }
            "doubleSpinner" -> {
                navController.navigate(R.id.paramNumberRangeFragment)
                logItemAnalytics()
            }
            else -> throw Exception("input type not implemented")
        }
    }

    fun uploadAd() {
        disposables.addDisposable(
            calvoViaRepository.submitAd()
                .subscribe(
                    { (succeeded, value) ->
                        if (succeeded) {
                            _progressState.value = ParamListValue(value)
                        } else {
                            // On rejection the lists are rebuilt so per-item errors from the
                            // repository appear, and submitting is disabled.
                            refreshLists()
                            _progressState.value = ParamListToggle(false)
                        }
                    }, {
                        // A thrown error sets ParamListEmpty, is tracked and is reported.
                        _progressState.value = ParamListEmpty
                        AnalyticsTracker().track("ad_insertion_ad_upload_error")
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                )
        )
    }
}
