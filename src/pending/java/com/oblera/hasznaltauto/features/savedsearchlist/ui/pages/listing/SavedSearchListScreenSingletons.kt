/*
 * Builds fixed composable lambdas that preview the saved-search list screen in four paging states:
 * refresh still loading with no items, finished and empty, ten items loaded, and refresh failed.
 * Each preview wraps one PagingData with explicit LoadStates in a single-value flow. It collects
 * that flow into lazy paging items and passes them to SavedSearchListContent with no-op callbacks,
 * so the screen renders without any data source. Each preview also has a Surface-wrapped twin that
 * only adds a surface behind it.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import kotlinx.coroutines.flow.flowOf

/**
 * Because these lambdas are vals of an object, each one is created once on first access, and every
 * later access returns the same instance.
 */
internal object SavedSearchListScreenSingletons {

    /**
     * Modifier order matters here: the row first takes the full width and 16 dp of padding, then
     * wrapContentWidth lets the indicator keep its own width and centres it horizontally instead
     * of stretching it.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit =
        {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(16.dp).wrapContentWidth(Alignment.CenterHorizontally),
            )
        }

    // Refresh still in progress, no items yet
    val listPreview: @Composable () -> Unit =
        {
            SavedSearchListContent(
                pagingItems =
                    flowOf(
                        PagingData.from(
                            emptyList<SavedSearchDto>(),
                            LoadStates(
                                refresh = LoadState.Loading,
                                prepend = LoadState.NotLoading(true),
                                append = LoadState.NotLoading(true),
                            ),
                        ),
                    ).collectAsLazyPagingItems(),
                onEmailNotificationClick = {},
                onPushNotificationClick = {},
                onCreateSearch = {},
                onRetry = {},
            ) {}
        }

    /**
     * Invokes the composable lambda inside Surface, so the preview is drawn on the surface's
     * background.
     */
    val surfaceListPreview: @Composable () -> Unit =
        {
            Surface {
                listPreview()
            }
        }

    /**
     * All three load states report NotLoading with end of pagination reached, and the list holds
     * zero items. This is the finished-but-empty case, unlike listPreview, where refresh is still
     * Loading.
     */
    val emptyListPreview: @Composable () -> Unit =
        {
            SavedSearchListContent(
                pagingItems =
                    flowOf(
                        PagingData.from(
                            emptyList<SavedSearchDto>(),
                            LoadStates(
                                refresh = LoadState.NotLoading(true),
                                prepend = LoadState.NotLoading(true),
                                append = LoadState.NotLoading(true),
                            ),
                        ),
                    ).collectAsLazyPagingItems(),
                onEmailNotificationClick = {},
                onPushNotificationClick = {},
                onCreateSearch = {},
                onRetry = {},
            ) {}
        }

    /**
     * Same content as emptyListPreview, drawn on a Surface.
     */
    val surfaceEmptyListPreview: @Composable () -> Unit =
        {
            Surface {
                emptyListPreview()
            }
        }

    /**
     * Every load state is finished, so the ten items built below are the complete list and no
     * further page is expected.
     */
    val longListPreview: @Composable () -> Unit =
        {
            SavedSearchListContent(
                pagingItems =
                    flowOf(
                        PagingData.from(
                            buildList {
                                // The repeat index becomes the id, giving ids 0 through 9. Name
                                // and date are identical on every item, so only the id tells the
                                // rows apart.
                                repeat(10) {
                                    add(
                                        SavedSearchDto(
                                            id = it.toLong(),
                                            name = "Ezeket vennék meg",
                                            date = "2023-08-01 10:05:45",
                                        ),
                                    )
                                }
                            },
                            LoadStates(
                                refresh = LoadState.NotLoading(true),
                                prepend = LoadState.NotLoading(true),
                                append = LoadState.NotLoading(true),
                            ),
                        ),
                    ).collectAsLazyPagingItems(),
                onEmailNotificationClick = {},
                onPushNotificationClick = {},
                onCreateSearch = {},
                onRetry = {},
            ) {}
        }

    /**
     * Same content as longListPreview, drawn on a Surface.
     */
    val surfaceLongListPreview: @Composable () -> Unit =
        {
            Surface {
                longListPreview()
            }
        }

    /**
     * Only refresh carries the failure, a LoadState.Error wrapping a bare Error with no message,
     * while prepend and append are finished and the list is empty.
     */
    val errorStatePreview: @Composable () -> Unit =
        {
            SavedSearchListContent(
                pagingItems =
                    flowOf(
                        PagingData.from(
                            emptyList<SavedSearchDto>(),
                            LoadStates(
                                refresh = LoadState.Error(Error()),
                                prepend = LoadState.NotLoading(true),
                                append = LoadState.NotLoading(true),
                            ),
                        ),
                    ).collectAsLazyPagingItems(),
                onEmailNotificationClick = {},
                onPushNotificationClick = {},
                onCreateSearch = {},
                onRetry = {},
            ) {}
        }

    /**
     * Same content as errorStatePreview, drawn on a Surface.
     */
    val surfaceErrorStatePreview: @Composable () -> Unit =
        {
            Surface {
                errorStatePreview()
            }
        }
}
