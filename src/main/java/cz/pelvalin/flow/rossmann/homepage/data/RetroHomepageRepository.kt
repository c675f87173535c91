/*
 * Loads homepage content on the given dispatcher (IO by default) and turns the API payload into
 * HomepageData. Modules are sorted with ModuleOrderComparator and mapped to segments, messages are
 * reduced to their text, and missing lists become empty. The same conversion runs for success,
 * failure and error responses, so failures still carry whatever payload unwrap returns, alongside
 * their message or throwable. sync only triggers the classic homepage fetch and passes its result
 * back.
 */
package cz.pelvalin.flow.rossmann.homepage.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.home.HomepageData
import app.home.Message
import app.homepage.HomepageApi
import app.homepage.messageText
import app.homepage.toSegment
import app.homepage.ModuleOrderComparator
import app.rating.RatingRemoteSource
import app.util.AsyncResult

/**
 * Repository połączone z domenową warstwą
 * (zwraca modele domenowe zamiast DTO).
 */
class RetroHomepageRepository(
    private val api: HomepageApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RatingRemoteSource {

    override suspend fun fetchSummary(): AsyncResult<HomepageData> =
        withContext(dispatcher) {
            // All three branches repeat one conversion, so a change to it must be made in each of
            // them.
            when (val response = api.getHomepage()) {

                is AsyncResult.Success -> {
                    // On success the payload is used without a null check, unlike in the other two
                    // branches.
                    val data = response.unwrap()

                    // Sorting comes before mapNotNull, so modules whose toSegment is null drop out
                    // without changing the others' order: sorted [C, A, B] with B unmapped gives
                    // [C, A].
                    val segments = data.modules
                        ?.sortedWith(ModuleOrderComparator())
                        ?.mapNotNull { it.toSegment() }
                        ?: emptyList()

                    val welcome = data.welcomeText
                    // Messages whose messageText is null are skipped, while welcomeText is passed
                    // on unchanged.
                    val messages = data.messages
                        ?.mapNotNull { it.messageText }
                        ?: emptyList()

                    AsyncResult.success(
                        HomepageData(
                            welcomeText = welcome,
                            messages = messages,
                            modules = segments
                        )
                    )
                }

                is AsyncResult.Failure -> {
                    val data = response.unwrap()

                    // A failure without a payload yields null domain data, so the result carries
                    // only the message.
                    val domain = data?.let {
                        val segments = it.modules
                            ?.sortedWith(ModuleOrderComparator())
                            ?.mapNotNull { it.toSegment() }
                            ?: emptyList()

                        val welcome = it.welcomeText

                        val messages = it.messages
                            ?.mapNotNull { msg -> msg.messageText }
                            ?: emptyList()

                        HomepageData(
                            welcomeText = welcome,
                            messages = messages,
                            modules = segments
                        )
                    }

                    AsyncResult.failure(response.message, domain)
                }

                is AsyncResult.Error -> {
                    val data = response.unwrap()

                    val domain = data?.let {
                        val segments = it.modules
                            ?.sortedWith(ModuleOrderComparator())
                            ?.mapNotNull { it.toSegment() }
                            ?: emptyList()

                        val welcome = it.welcomeText

                        val messages = it.messages
                            ?.mapNotNull { msg -> msg.messageText }
                            ?: emptyList()

                        HomepageData(
                            welcomeText = welcome,
                            messages = messages,
                            modules = segments
                        )
                    }

                    // Keeps the original throwable and any recovered data for the caller.
                    AsyncResult.error(response.throwable, domain)
                }
            }
        }

    /**
     * Returns the API result unchanged; the fetched homepage is neither converted nor kept here.
     */
    override suspend fun sync(): AsyncResult<Unit> = withContext(dispatcher) {
        api.fetchClassicHomepage()
    }
}
