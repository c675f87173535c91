package cz.pelvalin.flow.rossmann.homepage.data

import app.coroutines.l0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.HomepageData
import model.Message
import app.homepage.HomepageApi
import app.homepage.ModuleMapper
import app.homepage.ModuleOrderComparator
import remote.toMessageText
import app.rating.RatingRemoteSource
import app.util.AsyncResult

/**
 * Repository połączone z domenową warstwą
 * (zwraca modele domenowe zamiast DTO).
 */
class RetroHomepageRepository(
    private val api: HomepageApi,
    private val dispatcher: CoroutineDispatcher = l0_2.b()
) : RatingRemoteSource {

    /**
     * Runs on the injected dispatcher. Each outcome keeps its kind: Success, Failure and Error map
     * to the same kind. Failure and Error carry converted data only when the response had a body.
     */
    override suspend fun getHomepageData(): AsyncResult<HomepageData> =
        withContext(dispatcher) {
            when (val response = api.getHomepage()) {

                is AsyncResult.Success -> {
                    val data = response.unwrap()

                    // Modules are sorted before mapping so segments keep the comparator order.
                    // Modules the mapper cannot convert are dropped, and a missing list gives an
                    // empty one rather than a failure.
                    val segments = data.getModules()
                        ?.sortedWith(ModuleOrderComparator())
                        ?.mapNotNull { ModuleMapper.toSegment(it) }
                        ?: emptyList()

                    val welcome = data.getWelcomeText()
                    // Messages with no text are skipped.
                    val messages = data.getMessages()
                        ?.mapNotNull { it.toMessageText()?.let(Message::of) }
                        ?: emptyList()

                    AsyncResult.success(
                        HomepageData(
                            welcomeMessage = welcome,
                            messages = messages,
                            modules = segments
                        )
                    )
                }

                is AsyncResult.Failure -> {
                    val data = response.unwrap()

                    // A null body leaves domain null, so the failure carries only its message.
                    val domain = data?.let {
                        val segments = it.getModules()
                            ?.sortedWith(ModuleOrderComparator())
                            ?.mapNotNull { ModuleMapper.toSegment(it) }
                            ?: emptyList()

                        val welcome = it.getWelcomeText()

                        val messages = it.getMessages()
                            ?.mapNotNull { msg -> msg.toMessageText()?.let(Message::of) }
                            ?: emptyList()

                        HomepageData(
                            welcomeMessage = welcome,
                            messages = messages,
                            modules = segments
                        )
                    }

                    AsyncResult.failure(response.message, domain)
                }

                is AsyncResult.Error -> {
                    val data = response.unwrap()

                    // This is the same conversion as the success branch, and the throwable is
                    // passed on unchanged.
                    val domain = data?.let {
                        val segments = it.getModules()
                            ?.sortedWith(ModuleOrderComparator())
                            ?.mapNotNull { ModuleMapper.toSegment(it) }
                            ?: emptyList()

                        val welcome = it.getWelcomeText()

                        val messages = it.getMessages()
                            ?.mapNotNull { msg -> msg.toMessageText()?.let(Message::of) }
                            ?: emptyList()

                        HomepageData(
                            welcomeMessage = welcome,
                            messages = messages,
                            modules = segments
                        )
                    }

                    AsyncResult.error(response.throwable, domain)
                }
            }
        }

    /**
     * Returns the API result as is, run on the same dispatcher.
     */
    override suspend fun dismissClsBanner(): AsyncResult<Unit> = withContext(dispatcher) {
        api.fetchClassicHomepage()
    }
}
