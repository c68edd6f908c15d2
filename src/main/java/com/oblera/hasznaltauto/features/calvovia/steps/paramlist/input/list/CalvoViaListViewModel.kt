/*
 * Loads the choices for a list-type form field from the repository, turns them into options and
 * publishes them as list states through LiveData. Each load method subscribes to a Single, clears
 * the shared items list, refills it and emits ItemsLoaded; any failure emits ListInputEmpty and
 * reports the error to Crashlytics, analytics and the logger. filterItems, selectItem and
 * selectGroup work on whatever items the last finished load left, so a load should finish first. A
 * set selectedItem makes filtering emit ItemSelected instead of ItemsLoaded.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.oblera.hasznaltauto.network.response.CalvoViaField
import com.oblera.hasznaltauto.network.response.FieldValue

import calvovia.form.CalvoViaOption
import calvovia.form.CalvoViaRepository
import analytics.AnalyticsTracker

import logging.Logger

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.textutil.addDisposable

import java.util.Locale

internal class CalvoViaListViewModel(
    private val repository: CalvoViaRepository
) : ViewModel() {

    /**
     * Every subscription made by the load methods is added here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared by all loaders, each of which clears and refills it, so it holds the result of
     * whichever load finished last.
     */
    val items = mutableListOf<CalvoViaOption>()
    /**
     * Exposed read-only through getItemsState.
     */
    private val state = MutableLiveData<ListInputState>()
    /**
     * While non-null, filterItems keeps the selection in the state it emits.
     */
    var selectedItem: CalvoViaOption? = null
    var selectedField: CalvoViaField? = null
    /**
     * Written only by selectGroup.
     */
    var accessories: List<CalvoViaOption>? = null

    /**
     * Shared success and error handling for loadFieldOptions and loadFieldOptionsWithoutParams;
     * listFieldName picks the car-model branch and names the array in the failure log.
     */
    private fun loadOptions(
        listField: CalvoViaField,
        listFieldName: String,
        fieldsObservable: Single<List<FieldValue>>
    ) {

        fieldsObservable
            .subscribe({ optionList ->

                items.clear()

                // For car models, use the items of the currently selected brand
                val selectedKeyValues = try { if (listFieldName == "modellekSzemelyauto") {
                    // The repository's current value for this field is the brand whose key picks
                    // the sublist of models.
                    val selectedBrand = repository.getValueByKey(listField)
                        ?: throw Exception("No selected brand was found")
                    FirebaseCrashlytics.getInstance().log("Selected brand: $selectedBrand")
                    // first throws if no option has the brand's key, and that exception is
                    // handled by the catch below.
                    optionList.first { it.key == selectedBrand.key }.items
                        ?: throw Exception("No selected brand was found")
                } else {
                    // Any other field uses the whole response as its top-level entries.
                    optionList
                } } catch (exception: Exception) {
                    // items has already been cleared at this point, so a failed lookup leaves the
                    // list empty.
                    state.value = ListInputEmpty
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    AnalyticsTracker().track("ad_insertion_selection_error")
                    Logger.logError(exception)
                    return@subscribe
                }

                // For example, a brand with key "5" and two sub-items gives three options: the
                // brand, then both sub-items marked isChild; a missing key becomes "0".
                val brands = selectedKeyValues.map { brand ->
                    mutableListOf(CalvoViaOption(brand.value, brand.key ?: "0"))
                        .apply {
                            addAll(
                                brand.items?.map {
                                    CalvoViaOption(it.value, it.key ?: "0", isChild = true)
                                } ?: listOf()
                            )
                        }
                    // Flatten each brand followed by its child items
                }.flatten()

                items.addAll(brands)
                // The state holds the items list itself, so a later clear or addAll changes what
                // it holds.
                state.value = ItemsLoaded(items)

            }, { exception ->
                state.value = ListInputEmpty
                // The log names the array before the exception is recorded, so reports show which
                // call failed.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("$listFieldName array call failed")
                crashlytics.recordException(exception)
                AnalyticsTracker().track("ad_insertion_selection_error")
                Logger.logError(exception)
            })
            .let { disposables.addDisposable(it) }
    }

    /**
     * parentId defaults to null and is passed on to loadArray unchanged.
     */
    fun loadFieldOptions(
        selectedField: CalvoViaField,
        arrayName: String,
        parentId: String? = null
    ) {
        val options = repository.loadArray(arrayName, parentId)
        loadOptions(selectedField, arrayName, options)
    }

    fun loadFieldOptionsWithoutParams(
        selectedField: CalvoViaField,
        arrayName: String
    ) {
        val options = repository.loadArrayValues(arrayName)
        loadOptions(selectedField, arrayName, options)
    }

    fun isMakeField(listField: CalvoViaField): Boolean =
        listField.name == "marka_id"

    fun clearSelectedItem() {
        selectedItem = null
    }

    /**
     * Only entries whose name equals selectedItemName and whose key is in enabledKeys are kept.
     */
    fun loadAccessories(selectedItemName: String, enabledKeys: List<Int>) {
        repository.loadMakes()
            .subscribe({ accessoryGroups ->

                items.clear()

                val groups = accessoryGroups
                    .map { it.items }
                    .flatten()
                    .map {
                        // Keys that are null become 0, and labels are trimmed so that sorting and
                        // filtering ignore surrounding spaces.
                        it.copy(
                            key = it.key ?: 0,
                            label = it.label.trim()
                        )
                    }

                val selectedGroup = groups
                    .filter { it.name == selectedItemName }
                    .filter { enabledKeys.contains(it.key) }
                    .sortedBy { it.label.lowercase(Locale.ROOT) }

                items.addAll(
                    selectedGroup.map { CalvoViaOption(it.label, it.key!!) }
                )
                state.value = ItemsLoaded(items)

            }, { exception ->
                state.value = ListInputEmpty
                FirebaseCrashlytics.getInstance().recordException(exception)
                AnalyticsTracker().track("ad_insertion_selection_error")
                Logger.logError(exception)
            })
            .let { disposables.addDisposable(it) }
    }

    fun getItemsState(): LiveData<ListInputState> = state

    fun loadModels(
        modelId: String,
        year: String
    ) {
        repository.loadModelDetails(modelId, year)
            .subscribe({ optionsList ->
                items.clear()
                items.addAll(
                    optionsList.map {
                        CalvoViaOption(
                            it.name,
                            it.id,
                            description = "${it.numberOfDoors}, ${it.performance}, ${it.productionPeriod}"
                        )
                    }
                )
                // A fixed entry with key 0 always comes after the loaded models.
                items.add(CalvoViaOption("Egyéb", 0))
                state.value = ItemsLoaded(items)

            }, { exception ->
                state.value = ListInputEmpty
                FirebaseCrashlytics.getInstance().recordException(exception)
                AnalyticsTracker().track("ad_insertion_selection_error")
                Logger.logError(exception)
            })
            .let { disposables.addDisposable(it) }

    }

    /**
     * Case-insensitive substring match using the default locale; an empty query matches
     * everything. items itself is left unchanged.
     */
    fun filterItems(query: String) {
        val filteredItems = items.filter {
            it.label.lowercase(Locale.getDefault())
                .contains(query.lowercase(Locale.getDefault()))
        }
        state.value = selectedItem?.let { ItemSelected(filteredItems, it) }
            ?: ItemsLoaded(filteredItems)
    }

    fun selectItem(item: CalvoViaOption) {
        selectedItem = item
        // The full items list is published, not any earlier filtered list.
        state.value = ItemSelected(items, item)
    }

    fun selectGroup(item: CalvoViaOption) {
        // Only a key that is a List is read, and any element that is not an CalvoViaOption is
        // dropped; any other key clears accessories to null.
        accessories = (item.key as? List<*>)?.filterIsInstance(CalvoViaOption::class.java)
        // As in selectItem, the full items list is published with the chosen group.
        state.value = ItemSelected(items, item)
    }

}
