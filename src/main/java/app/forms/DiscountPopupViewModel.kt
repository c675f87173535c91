/*
 * Fetches registered promotions once at construction, observes them forever, and turns the welcome
 * and birthday categories into popup data published through discountPopups. Popups are built only
 * after a client card number is set, and setting one refreshes the repository and migrates the
 * stored shown-flags. The companion keeps per-card shown-flags in shared preferences, so a popup
 * recorded through recordPopupShown is filtered out of later builds. PopupPreferences.init must
 * run before any build or record touches the preferences.
 */
package app.forms

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.result.Result
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.DiscountPopupData
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionCategory
import cz.pelvalin.mobile.rossmann.club.repositories.RegisteredPromotionsRepository
import livedata.MutableLiveDataBase

class DiscountPopupViewModel : MutableLiveDataBase() {
    private var clientCardNumber: String? = null
    val discountPopups: SingleLiveEvent<List<DiscountPopupData>> = SingleLiveEvent<List<DiscountPopupData>>()
    /**
     * Declared before the init block so it is already assigned when observeForever registers it;
     * failed results are ignored and leave the last published popups in place.
     */
    private val promotionsObserver: Observer<Result<List<RegisteredPromotion>>> = object : Observer<Result<List<RegisteredPromotion>>> {
        override fun onChanged(result: Result<List<RegisteredPromotion>>) {
            if (result.isSuccess) {
                buildPopups(result.body)
            }
        }
    }
    private val promotionsRepository = RegisteredPromotionsRepository()
    private val registeredPromotions: LiveData<Result<List<RegisteredPromotion>>> = promotionsRepository.fetchPromotions(true, false)

    companion object PopupPreferences {
        private val popupCategories = listOf(
            RegisteredPromotionCategory.WELCOME_PROMOTIONS,
            RegisteredPromotionCategory.BABY_PROGRAM_WELCOME_PROMOTIONS,
            RegisteredPromotionCategory.BIRTHDAY_PROMOTIONS,
            RegisteredPromotionCategory.BABY_BIRTHDAY_PROMOTIONS,
        )

        private lateinit var prefs: SharedPreferences

        // For card 123 and promotion 45 the key is 123-45; migrateFlagsToCard uses the dash to
        // tell card-scoped keys from older ones.
        private fun buildKey(promotionId: String, clientCardNumber: String) = "$clientCardNumber-$promotionId"

        private fun isPopupShown(key: String) = prefs.getBoolean(key, false)

        /** Prefixes flags stored without a card number with the given one; all other entries are cleared. */
        private fun migrateFlagsToCard(clientCardNumber: String) {
            val flagsToSave = mutableListOf<Pair<String, Boolean>>()
            val allEntries = prefs.all

            for ((key, value) in allEntries) {
                // A legacy key such as 45 becomes 123-45 for card 123, keeping its flag value.
                if (!key.contains("-")) {
                    val newKey = buildKey(key, clientCardNumber)
                    flagsToSave.add(newKey to (value as Boolean))
                }
            }

            // With no legacy keys the store is left untouched, so repeated calls for the same card
            // change nothing.
            if (flagsToSave.isNotEmpty()) {
                val editor = prefs.edit()
                editor.clear()

                for ((key, value) in flagsToSave) {
                    editor.putBoolean(key, value)
                }

                editor.apply()
            }
        }

        private fun markPopupShown(key: String) {
            prefs.edit().putBoolean(key, true).apply()
        }

        fun init(context: Context) {
            prefs = context.applicationContext.getSharedPreferences("shown_discount_popups", Context.MODE_PRIVATE)
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so removeObserver must be called to detach it.
     */
    init {
        registeredPromotions.observeForever(promotionsObserver)
    }

    fun removeObserver() {
        registeredPromotions.removeObserver(promotionsObserver)
    }

    fun setClientCardNumber(cardNumber: String?) {
        clientCardNumber = cardNumber
        // A null card clears the number, so later results build no popups until a card is set
        // again.
        if (clientCardNumber != null) {
            promotionsRepository.refresh()
            migrateFlagsToCard(clientCardNumber!!)
        }
    }

    fun recordPopupShown(popupData: DiscountPopupData, clientCardNumber: String) {
        val key = buildKey(popupData.id, clientCardNumber)
        markPopupShown(key)
    }

    private fun buildPopups(promotions: List<RegisteredPromotion>?) {
        val cardNumber = clientCardNumber ?: return

        // Keeps the popup categories, drops those already shown for this card, converts them and
        // sorts them by type; a null list publishes null.
        val popups = promotions
            ?.filter { it.category in popupCategories }
            ?.filterNot { isPopupShown(buildKey(it.id, cardNumber)) }
            ?.mapNotNull { it.toPopupData() }
            ?.sortedWith(DiscountPopupTypeComparator())

        discountPopups.value = popups
    }

    private fun RegisteredPromotion.toPopupData(): DiscountPopupData? {
        val type = when (category) {
            RegisteredPromotionCategory.WELCOME_PROMOTIONS -> DiscountPopupData.Type.WELCOME_PROMOTIONS
            RegisteredPromotionCategory.BABY_PROGRAM_WELCOME_PROMOTIONS -> DiscountPopupData.Type.BABY_PROGRAM_WELCOME_PROMOTIONS
            RegisteredPromotionCategory.BIRTHDAY_PROMOTIONS -> DiscountPopupData.Type.BIRTHDAY_PROMOTIONS
            RegisteredPromotionCategory.BABY_BIRTHDAY_PROMOTIONS -> DiscountPopupData.Type.BABY_BIRTHDAY_PROMOTIONS
            else -> return null
        }

        val id = this.id
        // A promotion without a discount or either normalized validity date yields no popup rather
        // than a partial one.
        val discount = discount ?: return null
        val validFrom = normalizedValidFrom ?: return null
        val validTo = normalizedValidTo ?: return null

        return DiscountPopupData(type, id, discount, validFrom, validTo)
    }

    class DiscountPopupTypeComparator : Comparator<DiscountPopupData> {
        override fun compare(a: DiscountPopupData, b: DiscountPopupData): Int {
            // Orders by the declaration order of DiscountPopupData.Type; sortedWith is stable, so
            // popups of equal type keep the repository's order.
            return compareValues(a.type.ordinal, b.type.ordinal)
        }
    }
}
