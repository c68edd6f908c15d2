/*
 * Renders the saved-search list page from a Paging stream. The second overload gets a
 * SavedSearchEditViewModel from the given store owner, collects its pager into LazyPagingItems and
 * wires the item, edit and retry callbacks into the first overload. That overload chooses its
 * content from the refresh load state: a refresh error replaces the list with an error page, and
 * any other state shows a LazyColumn with an animated empty state, the paged rows and a spinner
 * while the next page loads. Pull-to-refresh calls refresh() on the same paging items, and the
 * indicator reads the same refresh state, so the gesture, the list and the indicator stay in step.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.ui.components.Button
import app.ui.components.ErrorPage
import app.ui.components.SimpleAppBar
import androidx.compose.runtime.LaunchedEffect
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import savedsearch.edit.SavedSearchEditViewModel

/**
 * The list layout in the Saved Searches page. It is a LazyColumn with a pull-refresh indicator.
 * Show empty page when the list is empty, show error page when the refresh returns errors.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedSearchListScreen(
    savedSearchPagingItems: LazyPagingItems<SavedSearchDto>,
    onItemClick: (SavedSearchDto) -> Unit,
    onEditClick: (SavedSearchDto) -> Unit,
    onNavigationIconClick: () -> Unit,
    onRetryClick: () -> Unit,
    onEmptyClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            SimpleAppBar(
                title = stringResource(id = R.string.saved_searches),
                onNavigationIconClick = onNavigationIconClick,
            )
        }
    ) { innerPadding ->
        val refreshLoadState = savedSearchPagingItems.loadState.refresh

        // refreshing is true only while the refresh state is Loading. Pulling calls refresh(),
        // which moves that state back to Loading, so one value drives both the indicator and the
        // list.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshLoadState == LoadState.Loading,
            onRefresh = { savedSearchPagingItems.refresh() }
        )

        // Only the refresh state picks the branch, so an append error still shows the list.
        when (refreshLoadState) {
            is LoadState.Error -> {
                // Any refresh error shows the no-internet text, whatever caused it. The button
                // calls onRetryClick, which the other overload maps to retry().
                ErrorPage(
                    message = stringResource(id = R.string.no_internet),
                    onButtonClick = onRetryClick
                )
            }
            else -> {
                // pullRefresh is attached only to the list, so in the error branch there is no
                // pull gesture, but the indicator is still composed.
                LazyColumn(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth()
                        .pullRefresh(pullRefreshState)
                ) {
                    // The empty state is a header item, not a separate branch, so an empty page
                    // stays inside the pull-refreshable list and can be pulled to reload.
                    item {
                        // This is true only when refresh is NotLoading and itemCount is 0. During
                        // the first Loading it is false even with zero items, so the empty page
                        // does not show before data arrives. When false, the slot draws nothing.
                        AnimatedContent(
                            targetState = refreshLoadState is LoadState.NotLoading &&
                                savedSearchPagingItems.itemCount == 0,
                            label = "Empty state"
                        ) { isEmpty ->
                            if (isEmpty) {
                                EmptyList(onEmptyClick)
                            }
                        }
                    }

                    // Keys come from each item's id, which must be non-null and unique among
                    // loaded items. Indexing the paging items also triggers loading of nearby
                    // pages. A null entry, such as a placeholder, renders nothing for that index.
                    items(
                        count = savedSearchPagingItems.itemCount,
                        key = savedSearchPagingItems.itemKey { it.id!! }
                    ) { index ->
                        savedSearchPagingItems[index]?.let { item ->
                            val hasNotification = (item.hasEmailNotification ?: false) ||
                                    (item.hasPushNotification ?: false)
                            // The bell is shown if either notification flag is true, and null
                            // counts as false, so email null with push true gives true. A null
                            // date or name is shown as an empty string.
                            SavedSearchItem(
                                hasNotification,
                                item.date.orEmpty(),
                                item.name.orEmpty(),
                                { onItemClick.invoke(item) },
                                onEditClick = { onEditClick.invoke(item) },
                                modifier = Modifier
                                    .fillParentMaxWidth()
                            )
                            // A divider follows every loaded row, including the last one.
                            Divider(Modifier.fillParentMaxWidth())
                        }
                    }

                    // This is read on each recomposition, so the spinner item appears only while
                    // the next page is loading and is removed once append leaves Loading.
                    if (savedSearchPagingItems.loadState.append == LoadState.Loading) {
                        item { CircularProgressIndicator() }
                    }
                }
            }
        }

        // This is composed after the when, so it overlays whichever branch is shown. fillMaxSize
        // with wrapContentWidth centres it horizontally at the top.
        PullRefreshIndicator(
            refreshing = refreshLoadState == LoadState.Loading,
            state = pullRefreshState,
            modifier = Modifier
                .fillMaxSize()
                .wrapContentWidth(Alignment.CenterHorizontally),
            contentColor = MaterialTheme.colors.primary
        )
    }
}

/**
 * Shown in place of the list when there are no saved searches.
 */
@Composable
private fun EmptyList(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The picture is decorative. FillWidth scales it to the full width, and its height follows
        // the aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.saved_search_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.saved_search_empty_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.saved_search_empty_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(Modifier.height(32.dp))
        Button(
            text = stringResource(id = R.string.saved_search_empty_button),
            onClick = onClick
        )
    }
}

/**
 * Collects the saved searches from the view model and shows them in the list.
 */
@Composable
fun SavedSearchListScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigationIconClick: () -> Unit,
    onEmptyClick: () -> Unit,
) {
    // The view model is scoped to the given owner, so every screen that passes the same owner gets
    // the same instance.
    val viewModel: SavedSearchEditViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

    val savedSearchPagingItems = viewModel.getSavedSearchPager().collectAsLazyPagingItems()

    // Tapping a row calls showSearchJson, the edit action calls loadSavedSearch, and retry re-runs
    // failed loads of these same paging items.
    SavedSearchListScreen(
        savedSearchPagingItems = savedSearchPagingItems,
        onItemClick = viewModel::showSearchJson,
        onEditClick = viewModel::loadSavedSearch,
        onNavigationIconClick = onNavigationIconClick,
        onRetryClick = { savedSearchPagingItems.retry() },
        onEmptyClick = onEmptyClick,
    )

    // With a Unit key, the page view is tracked once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.trackListPageView() }
}
