/*
 * Shows one step of a multi-step form as a selectable list. The current step comes from an
 * activity-scoped view model, and its options are loaded through a fragment-scoped list view
 * model. onViewCreated resolves the step's field, picks a loader by the step's item type, then
 * observes list states: ItemsLoaded fills the adapter or restores a stored value, ItemSelected
 * marks and scrolls to the choice, and ListInputEmpty offers a retry dialog. Adapter callbacks
 * record either a single choice or a multi-select set in the list view model. The action button
 * copies that choice into the shared view model and navigates on.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField
import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper
import app.binding.ComparisonScreenBinding
import dialog.DialogBuilder
import app.textutil.KeyboardHelper
import ui.ListDividerDecoration
import app.ui.WordLabelDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ListInputFragment : Hilt_ListInputFragment() {

    /**
     * Shared with the other fragments of the activity; holds the current destination, the stored
     * field values and the navigation calls.
     */
    private val paramViewModel: CalvoViaParamListViewModel by activityViewModels()

    /**
     * Scoped to this fragment; holds the loaded options, the single choice, the accessory set and
     * an optional second field.
     */
    private val listViewModel: CalvoViaListViewModel by viewModels<CalvoViaListViewModel>()

    /**
     * Read by onCreateOptionsMenu; onViewCreated sets it and then invalidates the menu so the
     * search item is inflated or left out.
     */
    private var searchEnabled = false
    private var multiSelect = false
    /**
     * Built in onCreate, before any view exists, so its callbacks may touch binding only when they
     * are invoked later.
     */
    private lateinit var listItemAdapter: SelectableListAdapter
    /**
     * Kept so updateAdapterItems can remove the previous label decoration before adding the next
     * one.
     */
    private var listDecoration: WordLabelDecoration? = null

    /**
     * Set in onCreateView and nulled in onDestroy; every use dereferences it with !!.
     */
    private var binding: ComparisonScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Tied to this fragment's lifecycle: it hides the keyboard and hands back navigation to
        // the shared view model; setting isEnabled to true keeps it catching later presses.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
            paramViewModel.goBack(findNavController())
            this.isEnabled = true
        }
        // The first argument is true only when the destination exists and is required.
        listItemAdapter = SelectableListAdapter(paramViewModel.currentDestination.value?.isRequired == true,
            {
                //Regular, one and done selection
                binding!!.action.isEnabled = true
                // On an optional step, tapping the option that is already chosen clears it, so a
                // second tap toggles it off. The button stays enabled, and onFieldClick then
                // clears the stored field.
                if (paramViewModel.currentDestination.value?.isRequired == false && listViewModel.selectedItem == it) {
                    listViewModel.clearSelectedItem()
                } else {
                    listViewModel.selectedItem = it
                }
            },
            {
                //Multi select, keep updating the view model
                binding!!.action.isEnabled = true
                // An empty set is stored as null, so onFieldClick falls through to its clearing
                // branch instead of saving an empty value.
                if (it.isEmpty()) {
                    listViewModel.accessories = null
                } else {
                    listViewModel.accessories = it
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Disable btn until we have a selected item
        binding!!.action.isEnabled = false

        // Throws for unsupported types or missing fields; when the step has exactly two fields it
        // also sets listViewModel.selectedField, which the toggle code below depends on.
        val selectedRow = resolveSelectedField()

        //Initialize the toggle field
        listViewModel.selectedField?.let { field ->
            binding!!.toggle.isChecked = paramViewModel.getFieldValue(field)?.value == true
        }

        when (paramViewModel.currentDestination.value?.item?.type) {
            "select", "transmissionField", "multiLevelSelect" -> {
                // "tipus_id" options depend on two other fields; string templates turn a missing
                // value into the text "null".
                if (selectedRow.name == "tipus_id") {
                    val modelValue = paramViewModel.getFieldValueByName(
                        "modell_id"
                    )?.value
                    val yearValue = paramViewModel.getFieldValueByName(
                        "evjarat1"
                    )?.value
                    listViewModel.loadModels("$modelValue", "$yearValue")
                } else {
                    // Without an array name nothing is loaded; a non-null query selects the
                    // three-argument overload.
                    selectedRow.array?.let { arrayName ->
                        selectedRow.query?.let { query ->
                            listViewModel.loadFieldOptions(
                                selectedRow,
                                arrayName,
                                query
                            )
                        } ?: listViewModel.loadFieldOptions(selectedRow, arrayName)
                    }
                }
            }
            "location" -> {
                // Location options are loaded without query parameters.
                selectedRow.array?.let { listViewModel.loadFieldOptionsWithoutParams(selectedRow, it) }
            }
            "accessorySelect" -> {
                // Both !! throw if the step has no item name or its first field has no
                // enabledKeys.
                listViewModel.loadAccessories(
                    paramViewModel.currentDestination.value?.item?.name!!,
                    paramViewModel.currentDestination.value?.item?.fields?.firstOrNull()?.enabledKeys!!
                )
                // Only accessorySelect switches the adapter to multi-select; every other type
                // leaves multiSelect false.
                multiSelect =
                    paramViewModel.currentDestination.value?.item?.fields?.firstOrNull()?.multiSelect ?: false
                listItemAdapter.isMultiSelect = multiSelect
            }
            else -> {
                throw Exception("Illegal row type: ${paramViewModel.currentDestination.value?.item?.type}")
            }
        }

        searchEnabled = selectedRow.filter
        requireActivity().invalidateOptionsMenu()

        listViewModel.getItemsState().observe(viewLifecycleOwner) { state ->
            if (state is ItemsLoaded) {
                // When a value is already stored, the adapter is not filled here; the value goes
                // to selectGroup if the field is multi-select and to selectItem otherwise, and the
                // button is enabled because a choice exists.
                paramViewModel.getFieldValue(selectedRow)
                    ?.let {
                        if (!selectedRow.multiSelect) {
                            listViewModel.selectItem(it)
                        } else {
                            listViewModel.selectGroup(it)
                        }
                        binding!!.action.isEnabled = true //Enable button
                    } ?: run {
                    //No selected value, use default behavior
                    listItemAdapter.setItems(state.newItems)
                }

                binding!!.progress.visibility = View.GONE
                // Make fields use the fast-scroll list with a title, sticky headers and word
                // labels; every other field uses the plain list.
                if (listViewModel.isMakeField(selectedRow)) {
                    binding!!.list.visibility = View.GONE
                    binding!!.fastScrollList.visibility = View.VISIBLE

                    binding!!.title.visibility = View.VISIBLE

                    //Enable sticky header
                    listItemAdapter.isStickyEnabled = true
                    configureList(binding!!.fastScrollList)
                    updateAdapterItems(state.newItems)
                } else {
                    binding!!.fastScrollList.visibility = View.GONE
                    binding!!.title.visibility = View.GONE

                    //Regular listing of items
                    binding!!.list.visibility = View.VISIBLE
                    configureList(binding!!.list)
                }
            } else if (state is ItemSelected) {
                // Both lists get the same scroll position, because only one of them is visible and
                // this branch does not check which.
                listItemAdapter.setItemsWithSelection(state.newItems, state.selectedItem)

                //Scroll to selected item
                val itemIndex = state.newItems.indexOf(state.selectedItem)
                binding!!.list.scrollToPosition(itemIndex)
                binding!!.fastScrollList.scrollToPosition(itemIndex)

                // Rebuilds the word labels on the fast-scroll list even when the plain list is the
                // one showing.
                updateAdapterItems(state.newItems)
            } else if (state is ListInputEmpty) {
                // Not cancelable, so the user must either retry or go back.
                DialogBuilder(requireContext())
                    .setTitle(R.string.text_none)
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_retry) { dialog, which ->
                        val rowType = paramViewModel.currentDestination.value?.item?.type
                        // Repeats the first load's choice of loader, except that the
                        // "telepulesekFlatLista" array also goes through the parameterless loader.
                        if (rowType == "accessorySelect") {
                            listViewModel.loadAccessories(
                                paramViewModel.currentDestination.value?.item?.name!!,
                                paramViewModel.currentDestination.value?.item?.fields?.firstOrNull()?.enabledKeys!!
                            )
                        } else if (rowType != "location" && selectedRow.name == "tipus_id") {
                            val modelValue = paramViewModel.getFieldValueByName("modell_id")?.value
                            val yearValue = paramViewModel.getFieldValueByName("evjarat1")?.value
                            listViewModel.loadModels("$modelValue", "$yearValue")
                        } else selectedRow.array?.let { arrayName ->
                            if (rowType == "location" || arrayName == "telepulesekFlatLista") {
                                listViewModel.loadFieldOptionsWithoutParams(selectedRow, arrayName)
                            } else {
                                selectedRow.query?.let { query ->
                                    listViewModel.loadFieldOptions(selectedRow, arrayName, query)
                                } ?: listViewModel.loadFieldOptions(selectedRow, arrayName)
                            }
                        }
                    }
                    .setNegativeButton(R.string.text_cancel) { dialog, which ->
                        dialog.dismiss()
                        // Dismisses the dialog, then leaves the step through the shared view
                        // model.
                        paramViewModel.goBack(findNavController())
                    }
                    .show()
            }
        }

        binding!!.action.setOnClickListener {
            // Uses the selectedRow resolved above, so a click saves into the field this screen was
            // built for.
            onFieldClick(selectedRow, it)
        }

        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Returns before inflating, so no search item exists while search is off.
        if (!searchEnabled) {
            return
        }

        inflater.inflate(R.menu.menu_ai_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.ad_insertion_hint_search)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submit filters again with the final text and also hides the keyboard;
                // returning true marks the event as handled.
                listViewModel.filterItems(query)
                view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke, so the list follows the query as it is typed.
                listViewModel.filterItems(newText)
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null view means onViewCreated is not called, so none of its binding!! uses run.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }
        binding = ComparisonScreenBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDetach() {
        // Hides the keyboard before detaching, while the activity is still reachable.
        view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button does the same as system back: hide the keyboard, then goBack.
        if (item.itemId == android.R.id.home) {
            view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
            paramViewModel.goBack(findNavController())
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Divider arguments are passed as they stand, with the left offset taken from
     * divider_offset_left. When a second field exists, its label names the toggle and the toggle
     * group is shown.
     */
    private fun configureList(list: RecyclerView) {
        //Divider decoration
        list.addItemDecoration(
            ListDividerDecoration(
                list.context,
                1,
                false,
                list.resources.getDimensionPixelSize(R.dimen.divider_offset_left)
            )
        )

        list.adapter = listItemAdapter

        listViewModel.selectedField?.let { parent ->
            binding!!.toggle.text = parent.label
            binding!!.group.visibility = View.VISIBLE
        }
    }

    /**
     * The labels keep the order of items, one per row; replacing the decoration prevents stacked
     * label layers across reloads.
     */
    private fun updateAdapterItems(items: List<CalvoViaOption>) {
        val labels = items.map { it.label }

        //Remove the previous label decoration
        listDecoration?.let {
            binding!!.fastScrollList.removeItemDecoration(it)
        }

        val decoration = WordLabelDecoration(requireContext(), labels)
        binding!!.fastScrollList.addItemDecoration(decoration)

        //Keep a reference
        listDecoration = decoration
    }

    /**
     * Validates the step and returns its first field. A null type fails at !! before the list
     * check. Fields [make, toggle] return make and store toggle as selectedField. A single field
     * only returns it, and more than two return the first without setting selectedField.
     */
    private fun resolveSelectedField(): CalvoViaField {
        val validRowTypes = listOf(
            "select",
            "location",
            "multiLevelSelect",
            "transmissionField",
            "accessorySelect"
        )
        if (!validRowTypes.contains(paramViewModel.currentDestination.value?.item?.type!!)) {
            throw Exception(
                "SelectedRow is not a ${
                    validRowTypes.joinToString { it ->
                        " or a "
                    }
                }"
            )
        }

        // Null fields fall to the run block and throw; an empty list throws before it is indexed.
        paramViewModel.currentDestination.value?.item?.fields?.let {
            if (it.isEmpty()) {
                throw Exception("select should have at least 1 field! Found: ${it.size}")
            } else if (it.size == 2) {
                //We have params field
                listViewModel.selectedField = it[1]
            }
            return it[0]
        } ?: run {
            throw Exception("Could not get selectRow's fields")
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(
            binding!!.includedHeader.toolbar
        )

        (activity as AppCompatActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
            title = getString(R.string.descr_back)
            // The subtitle shows the current step's label, or none when the destination is null.
            subtitle = paramViewModel.currentDestination.value?.item?.label
        }
    }

    /**
     * Precedence is single choice first, then the accessory set, then clearing. On a required step
     * with neither, nothing is saved and navigation does not happen.
     */
    private fun onFieldClick(
        selectedField: CalvoViaField,
        view: View?
    ) {
        view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }

        val selectedOption = listViewModel.selectedItem
        val selectedAccessories = listViewModel.accessories

        if (selectedOption != null) {
            paramViewModel.updateFieldValue(selectedField, selectedOption)

            //Also store the toggle state
            listViewModel.selectedField?.let {
                // The toggle is saved as an option whose label is "true" or "false" and whose
                // value is the matching boolean.
                paramViewModel.updateFieldValue(
                    it,
                    CalvoViaOption(binding!!.toggle.isChecked.toString(), binding!!.toggle.isChecked)
                )
            }
            paramViewModel.goNext(findNavController())
        } else if (selectedAccessories != null) {
            // For example, accessories labelled A and B store the label "A, B" with the whole list
            // as the value.
            val valueLabels = selectedAccessories.joinToString(", ") { it.label }
            paramViewModel.updateFieldValue(selectedField, CalvoViaOption(valueLabels, selectedAccessories))

            paramViewModel.goNext(findNavController())
        } else {
            paramViewModel.currentDestination.value?.let {
                if (!it.isRequired) {
                    // Both the main field and any second field are cleared before moving on, so an
                    // optional step can be skipped.
                    paramViewModel.clearField(selectedField)
                    listViewModel.selectedField?.let { field1 ->
                        paramViewModel.clearField(
                            field1
                        )
                    }
                    paramViewModel.goNext(findNavController())
                }
            }
        }
    }
}
