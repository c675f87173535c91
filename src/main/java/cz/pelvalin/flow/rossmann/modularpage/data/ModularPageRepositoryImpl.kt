/*
 * Fetches modular page data from the API on a coroutine dispatcher and maps it into a domain model
 * whose shape depends on the destination. Items are sorted with ModularPageItemComparator, mapped,
 * and dropped when the mapper yields null. The home page also gets its title and tabs, while the
 * landing page gets only items. Both read the user role from SharedPrefs at mapping time, so a
 * role change shows up on the next load. Banner dismissal goes straight to the API on the same
 * dispatcher.
 */
package cz.pelvalin.flow.rossmann.modularpage.data

import cz.pelvalin.flow.rossmann.modularpage.data.entity.ModularPageContentDTO
import cz.pelvalin.flow.rossmann.modularpage.data.mapper.ModularPageItemMapper
import cz.pelvalin.flow.rossmann.modularpage.domain.ModularPageRepository
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageContent
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageContentFull
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageContentPartial
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageDestination
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageTab
import resource.Resource
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModularPageRepositoryImpl(
    private val api: ModularPageApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ModularPageRepository {

    override suspend fun getModulesViewData(destination: ModularPageDestination): Resource<ModularPageContent> =
        withContext(dispatcher) {
            // Error and failure results keep their partially loaded content, mapped the same way
            when (val resource = api.getModulesViewData(destination = destination)) {
                is Resource.Success -> Resource.success(resource.data.toContent(destination))
                is Resource.Error -> Resource.error(resource.message, resource.data?.toContent(destination))
                is Resource.Failure -> Resource.failure(resource.throwable, resource.data?.toContent(destination))
            }
        }

    override suspend fun dismissClsBanner(): Resource<Unit> =
        withContext(dispatcher) {
            api.dismissClsBanner()
        }


    private fun ModularPageContentDTO.toContent(
        destination: ModularPageDestination,
    ): ModularPageContent {
        // A null item list becomes empty. Sorting runs before mapping, so items the mapper rejects
        // are removed without changing the relative order of the rest.
        val items = items?.sortedWith(ModularPageItemComparator())?.mapNotNull(ModularPageItemMapper::toItem) ?: emptyList()
        // This when is an expression with no else branch, so each new destination value needs its
        // own branch here.
        return when (destination) {
            ModularPageDestination.HOME_PAGE -> {
                ModularPageContentFull(
                    assembledTitle = title,
                    tabs = tabs?.mapNotNull {
                        // A tab is dropped whenever this chain yields null, for example when toKey
                        // finds no key for it.
                        ModularPageTabMapper.toKey(it)?.let(ModularPageTab::fromKey)
                    } ?: emptyList(),
                    userRole = SharedPrefs.getUserRole(),
                    items = items,
                )
            }

            ModularPageDestination.LANDING_PAGE -> {
                ModularPageContentPartial(
                    userRole = SharedPrefs.getUserRole(),
                    items = items,
                )
            }
        }
    }
}
