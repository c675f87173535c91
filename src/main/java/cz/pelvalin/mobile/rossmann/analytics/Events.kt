package cz.pelvalin.mobile.rossmann.analytics

import app.analytics.Event
import app.analytics.EventBuilder
import app.analytics.putOptionalArray
import app.analytics.putOptionalDouble
import app.analytics.putOptionalInt
import app.analytics.putOptionalLong
import app.analytics.putOptionalString
import analytics2.toLong
import cz.pelvalin.mobile.rossmann.analytics.model.AnalyticsSettings
import cz.pelvalin.mobile.rossmann.analytics.model.AuthenticationMethod
import cz.pelvalin.mobile.rossmann.analytics.model.CartEventParams
import cz.pelvalin.mobile.rossmann.analytics.model.Item
import cz.pelvalin.mobile.rossmann.analytics.model.PurchaseEventParams
import cz.pelvalin.mobile.rossmann.analytics.model.SectionViewOptions
import cz.pelvalin.mobile.rossmann.analytics.model.SocialExternalLink
import cz.pelvalin.mobile.rossmann.analytics.model.Status

/**
 * Each function here only builds and returns an Event. None of them sends one.
 */
object Events {

    object Application {
        /**
         * Pokud uživatel poklepe spodní navigaci, dostane se na vybranou sekci nebo aktivuje příslušný modál.
         *
         * screen param: first level screen path
         * @param itemName: Name of the selected item
         */
        fun BottomMenuTap(itemName: String): Event {
            // The trailing block fills the event's parameters. Calls without a block, such as
            // geoblocked, create an event that has only a name.
            return cz.pelvalin.flow.analytics.buildEvent("bottom_menu_tap") {
                putString("menu_item_name", itemName)
            }
        }

        /**
         * @param errorMessage: Text of error message displayed in app
         */
        fun Error(errorMessage: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("error") {
                putString("message", errorMessage)
            }
        }

        fun geoblocked(): Event = cz.pelvalin.flow.analytics.buildEvent("geoblocked")

        // Names some callers use for this object and its error event.
        val instance: Application get() = this

        fun errorEvent(errorMessage: String): Event = Error(errorMessage)


        /**
         * Ke sledování otevření push notifikací
         */
        fun notificationOpened(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("notification_opened")
        }

        /**
         * Ke sledování doručení push notifikací
         */
        fun notificationReceived(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("notification_received")
        }
    }

    object Coupons {

        /**
         * Přepne uživatel mezi záložkami v sekci kupónů, dostane se na detail kupónu.
         *
         * screen param: coupons
         */
        fun cardTap(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("card_tap")
        }
        fun continueButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("continue_button")
        }

        /**
         * Použije uživatel kupón nebo ho uloží na později (detail kupónu).
         *
         * screen param: coupon_detail
         *
         * @param couponId: Internal ID of the coupon (from CRM)
         * @param from: Current screen name
         */
        fun couponActivated(couponId: Int?, from: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("coupon_activated") {
                // The coupon ID is written under the key "coupon_name". CouponDeactivated and
                // CouponDetailTap use the same key, so keep the three in step.
                putOptionalInt("coupon_name", couponId)
                putString("from", from)
            }
        }

        /**
         * Uživatel přejde na detail produktu nebo na stránku, kterou mu kupón propaguje.
         *
         * screen param: coupon_detail
         */
        fun couponBannerTap(target: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("coupon_banner_tap") {
                putString("target", target)
            }
        }

        /**
         * Uživatel zruší aktivaci kupónu.
         *
         * screen param: coupon detail
         *
         * @param couponId: Internal ID of the coupon (from CRM)
         * @param from: Current screen name
         */
        fun couponDeactivated(couponId: Int?, from: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("coupon_deactivated") {
                putOptionalInt("coupon_name", couponId)
                putString("from", from)
            }
        }

        /**
         * Uživatel poklepe na kartu kupónu a dostane se na jeho detail.
         *
         * screen param: coupons
         *
         * @param couponId: Internal ID of the coupon (from CRM)
         * @param active: Parsed as string.
         * @param enoughPoints: true if member has enough points, false otherwise
         */
        fun couponDetailTap(couponId: Int?, active: Boolean?, enoughPoints: Boolean): Event {
            return cz.pelvalin.flow.analytics.buildEvent("coupon_detail_tap") {
                putOptionalInt("coupon_name", couponId)
                // A null active is reported as "inactive", the same as false; only true gives
                // "active".
                putString("coupon_status", if (active == true) "active" else "inactive")
                // The boolean is sent as a Long produced by booleanToLong, not as a string or
                // boolean parameter.
                putLong("enough_points", enoughPoints.toLong())
            }
        }
    }

    object Customer {
        /**
         * Kliknutí na tlačítko „ZAPOMENUTÉ HESLO"
         *
         * screen param: customer_management
         *
         * @param success: Whether forgotten password set correctly or not
         * @param message: Optional error message
         */
        fun createForgottenPasswordEvent(success: Boolean, message: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("forgotten_password") {
                // The status string comes from Status values; a null message is handed to
                // putOptionalString rather than replaced.
                putString("status", if (success) Status.SUCCESS.value else Status.FAILURE.value)
                putOptionalString("message", message)
            }
        }

        fun forgottenPasswordTap(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("forgotten_password_tap")
        }


        fun logOut(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("log_out")
        }


        /**
         * Uživatel vyplní login a heslo a klikne na přihlásit (tlačítko přihlásit aktivní, nemaže heslo, pokud je špatně vyplněno).
         *
         * screen param: customer_management
         *
         * @param success: Whether login succeeded
         * @param message: Optional failure message
         */
        fun login(success: Boolean, message: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("login") {
                // Same status and message keys as ForgottenPassword.
                putString("status", if (success) Status.SUCCESS.value else Status.FAILURE.value)
                putOptionalString("message", message)
            }
        }

        /**
         * Uživatel klikne na pole (skrytý, zobrazený), nebo na novinkový toggle v registraci.
         *
         * screen param: customer_management
         *
         * @param name: Name of imput field
         */
        fun registrationInteraction(name: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("registration_interaction") {
                putString("field", name)
            }
        }

        /**
         * Když uživatel nezaškrtne nebo nevyplní některný z důvodů nepokračování v selfregistraci.
         *
         * screen param: customer_management
         *
         * @param reason: Reason why user refused to continue in registration.
         */
        fun RegistrationRefused(reason: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("registration_refused_reason") {
                // The reason is sent under the key "checkbox".
                putString("checkbox", reason)
            }
        }

        fun RegistrationRefusedDetail(detail: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("registration_refused_reason_other_detail") {
                // The detail is sent under "field", the same key RegistrationInteraction uses for
                // the input name.
                putOptionalString("field", detail)
            }
        }

        /**
         * Uživatel připisí dítěte pohlaví
         *
         * screen: /customer-management/rossmannek/pokracovat-osoba-dite
         */
        fun rossmanekGender(gender: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_gender") {
                putOptionalString("gender", gender)
            }
        }

        /**
         * analytics_rossmanek_registration: rossmanek_more
         *
         * screen/rossmanek/pokracovat-osoba-dite
         */
        fun rossmanekMore(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_more")
        }


        /**
         * Uživatel přidá dítě
         *
         * screen: /customer-management/rossmanek/pokracovat
         */
        fun rossmanekNextChild(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_next_child")
        }

        /**
         * Rossmanek registration button
         *
         * screen: /customer-management/rossmannek/vitejte
         */
        fun rossmanekRegistrationButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_registration_button")
        }

        /**
         * Uživatel se úspěšně zaregistruje
         *
         * screen: /customer-management/rossmanek/hotovo
         */
        fun rossmanekRegistered(): Event {
            // The event name string is used exactly as written. Changing its spelling emits a
            // different event name.
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_registred")
        }

        /**
         * Same event name as Onboarding.signUpButton.
         */
        fun signUpButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("sign_up_button")
        }

        /**
         * Uživatel klikne na tlačítko ok (moc nás těší, že nás rádi využíváte) po úspěšné aktivaci ve formulaři postupné registrace.
         *
         * screen param: customer_management
         */
        fun signUpOkButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("sign_up_ok_button")
        }

        /**
         * Uživatel se úspěšně zaregistruje.
         *
         * screen param: customer_management
         */
        fun signedUp(): Event {
            // The event name string is used exactly as written. Changing its spelling emits a
            // different event name.
            return cz.pelvalin.flow.analytics.buildEvent("sign_uped")
        }

        /**
         * Když uživatel klikne na odškrtnuté rozumím, nebo na rozumím v error modalu při konzistenci dat.
         *
         * screen param: customer_management
         */
        fun understand(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("understand")
        }


    }

    object Ecom {

        object Cart {
            /**
             * Uživatel sdělí informace týkající se doručení objednaného zboží.
             * <p/>
             * TODO: params
             */
            private fun cartEvent(name: String, params: CartEventParams): Event {
                // Shared by addShippingInfo, beginCheckout and viewCart. Purchase writes the same
                // keys plus tax, shipping and transaction_id, so a key renamed here must be
                // renamed there too.
                return cz.pelvalin.flow.analytics.buildEvent(name) {
                    // A null items list stays null. An empty list maps to an empty list, so the
                    // two cases reach putOptionalArray differently.
                    putOptionalArray("items", params.items?.map { it.toParameters() })
                    putOptionalString("currency", params.currency)
                    putOptionalDouble("value", params.value)

                    putOptionalString("coupon", params.coupon)
                    putOptionalString("coupon_code", params.couponCode)
                    putOptionalString("shipping_tier", params.shippingTier)
                    putOptionalString("store_id", params.storeId)
                    putOptionalString("payment_method", params.paymentMethod)
                }
            }

            fun addShippingInfo(parameters: CartEventParams): Event {
                return cartEvent("add_shipping_info", parameters)
            }

            fun beginCheckout(parameters: CartEventParams): Event {
                return cartEvent("begin_checkout", parameters)
            }

            /**
             * Tento event je logován v momentě dokončení objednávky.
             */
            fun purchase(parameters: PurchaseEventParams): Event {
                // Repeats every cart key from cartEvent rather than calling it, because
                // PurchaseEventParams is a different type from CartEventParams.
                return cz.pelvalin.flow.analytics.buildEvent("purchase") {
                    putOptionalArray("items", parameters.items?.map { it.toParameters() })
                    putOptionalString("currency", parameters.currency)
                    putOptionalDouble("value", parameters.value)

                    putOptionalString("coupon", parameters.coupon)
                    putOptionalString("coupon_code", parameters.couponCode)
                    putOptionalString("shipping_tier", parameters.shippingTier)
                    putOptionalString("store_id", parameters.storeId)
                    putOptionalString("payment_method", parameters.paymentMethod)

                    putOptionalDouble("tax", parameters.tax)
                    putOptionalDouble("shipping", parameters.shipping)

                    putOptionalString("transaction_id", parameters.transactionId)
                }
            }

            /**
             * Uživatel klikne na tlačítko pro odeslání objednávky.
             * <p/>
             *
             * todo: Correct values
             */
            fun PurchaseAttempt(value: Double?, consistent: Boolean?): Event {
                return cz.pelvalin.flow.analytics.buildEvent("purchase_attempt") {
                    putOptionalDouble("value", value)
                    // The safe call makes a null consistent reach putOptionalLong as null instead
                    // of being converted.
                    putOptionalLong("consistency_check_result", consistent?.toLong())
                }
            }
            fun viewCart(parameters: CartEventParams): Event {
                return cartEvent("view_cart", parameters)
            }

        }

        object Filter {

            /**
             * Writes filter_type "widget" first and then runs the caller's block on the same
             * builder. Applied, Category, Price and Sort go through here. filterImpression and
             * filterTap build their events directly and carry no filter_type.
             */
            private fun widgetFilterEvent(name: String, fill: (EventBuilder.() -> Unit)
            ): Event {
                return cz.pelvalin.flow.analytics.buildEvent(name) {
                    putString("filter_type", "widget")
                    fill(this)
                }
            }

            /**
             * Kliknutí na zobrazit filtr změní filtr a produkty.
             */
            fun Applied(count: Int): Event {
                return widgetFilterEvent("filter_applied") {
                    // The result count is sent as an Int alongside filter_type "widget".
                    putInt("filter_results", count)
                }
            }

            /**
             * Uživatel klikne na kategorii ve filtrech.
             *
             * TODO metadata: filter_category Název filtrovací podkategorie (""brand name, category name, offer name)
             * TODO metadata: filter_value Id produktu zvolené kategorie
             */
            fun Category(category: String?, value: String?): Event {
                return widgetFilterEvent("filter_category") {
                    // Both values may be null and are passed to putOptionalString.
                    putOptionalString("filter_category", category)
                    putOptionalString("filter_value", value)
                }
            }

            /**
             * Uživatel aktivuje ve widgetu tlačítko filtr.
             */
            fun filterImpression(): Event {
                return cz.pelvalin.flow.analytics.buildEvent("filter_impression")
            }

            // The filter button was tapped and the filter opens.
            fun opened(): Event = filterImpression()

            /**
             * Uživatel posune řez cenového filtru.
             */
            fun Price(min: Double, max: Double): Event {
                return widgetFilterEvent("filter_price") {
                    // Both bounds are put as given. Nothing here checks that min is not greater
                    // than max.
                    putDouble("price_min", min)
                    putDouble("price_max", max)
                }
            }

            /**
             * Uživatel vybere typ řazení.
             *
             * TODO metadata: sort_type STRING Id parametru sort
             */
            fun Sort(name: String): Event {
                return widgetFilterEvent("filter_sort") {
                    // The sort name is required and is sent as given.
                    putString("sort_type", name)
                }
            }

            /**
             * Kliknutí na zobrazit filtr změní filtr a produkty.
             *
             * TODO: Landed on page using applied filter
             */
            fun filterTap(): Event {
                return cz.pelvalin.flow.analytics.buildEvent("filter_tap")
            }
        }

        object Fulltext {
            fun viewSearchResults(searchTerm: String, resultsNumber: Long, plus: Boolean): Event {
                return cz.pelvalin.flow.analytics.buildEvent("view_search_results") {
                    putString("search_term", searchTerm)
                    // Sent as a string so that the "+" suffix fits: 50 results with plus true
                    // gives "50+", with plus false gives "50".
                    putString("search_results_number", resultsNumber.toString() + (if (plus) "+" else ""))
                }
            }
        }

        object Products {

            /**
             * Private to Products and separate from Cart.cartEvent despite the same name. It
             * writes only items, currency and value, and takes Item.WithQuantity directly.
             */
            private fun cartEvent(name: String, items: List<Item.WithQuantity>?, currency: String?, value: Double?
            ): Event {
                return cz.pelvalin.flow.analytics.buildEvent(name) {
                    putOptionalArray("items", items?.map { it.toParameters() })
                    putOptionalString("currency", currency)
                    putOptionalDouble("value", value)
                }
            }

            /**
             * Uživatel přidá produkt do nákupního košíku.
             * <p/>
             * TODO params
             */
            fun addToCart(items: List<Item.WithQuantity>?, currency: String?, value: Double?): Event {
                return cartEvent("add_to_cart", items, currency, value)
            }


            fun removeFromCart(items: List<Item.WithQuantity>?, currency: String?, value: Double?): Event {
                return cartEvent("remove_from_cart", items, currency, value)
            }

            /**
             * Takes Item.Simple instead of Item.WithQuantity, so items here carry whatever
             * Simple.toParameters writes.
             */
            fun viewItem(items: List<Item.Simple>?, currency: String?, value: Double?): Event {
                return cz.pelvalin.flow.analytics.buildEvent("view_item") {
                    putOptionalArray("items", items?.map { it.toParameters() })
                    putOptionalString("currency", currency)
                    putOptionalDouble("value", value)
                }
            }
        }
    }

    object Homepage {

        object ProductCarousel {

            private fun itemEvent(name: String, itemId: String, position: Int, itemName: String, creativeName: String
            ): Event {
                return cz.pelvalin.flow.analytics.buildEvent(name) {
                    putString("item_id", itemId)
                    putString("item_name", itemName)
                    putString("creative_name", creativeName)
                    // Turns the zero-based position into a one-based slot sent as a string:
                    // position 0 gives creative_slot "1" and position 4 gives "5". Display and the
                    // promotion events do not shift by one, so change them together if the
                    // numbering changes.
                    putString("creative_slot", (position + 1).toString())
                }
            }

            /**
             * Tato událost signalizuje zobrazení všech produktů v nabídce karuselu.
             * Nastane při prvním zobrazení na homepage.
             *
             * @param carouselName jméno carouselu, pro příklad typ v HTML kódu.
             * @param position     slot, na kterym se carousel nachazi
             */
            fun carouselDisplay(carouselName: String, position: Int): Event {
                return cz.pelvalin.flow.analytics.buildEvent("carousel_products_view") {
                    putString("creative_name", carouselName)
                    // Unlike itemEvent, the position is sent unchanged and as an Int under
                    // carousel_slot, so the same carousel index reads one lower here than in
                    // carousel_item_tap and carousel_item_view.
                    putInt("carousel_slot", position)
                }
            }

            /**
             * Tato událost odpovídá kliknutí na konkrétní produkt v karuselu produktů na úvodní stránce.
             *
             * @param productErpId id kliknutého produktu
             */
            fun itemTap(productErpId: String, position: Int, productName: String, carouselName: String): Event {
                return itemEvent("carousel_item_tap", productErpId, position, productName, carouselName)
            }

            /**
             * Tato událost zaznamenává jaký produkt se zákazníkovi zobrazil na stránce, tedy jaký produkt se mu
             * dostal do stromu s viditelnymi objekty na obrazovce.
             *
             * Je potřeba ji volat z ostatních komponent, které produkty zobrazují (karusely na nejrůznějších částech
             * aplikace).
             *
             * @param productErpId     id produktu, ktery zobrazujeme
             * @param position     pozice carouselu (napr. pozice na homepage)
             * @param productName      jméno produktu, který zobrazujeme
             * @param carouselName jméno carouselu, do kterého přidáváme tento produkt.
             */
            fun itemView(productErpId: String, position: Int, productName: String, carouselName: String): Event {
                return itemEvent("carousel_item_view", productErpId, position, productName, carouselName)
            }

            // Names the modular page's product row uses for the same events.
            fun carouselImpression(carouselName: String, position: Int): Event = carouselDisplay(carouselName, position)

            fun productImpression(productErpId: String, position: Int, productName: String, carouselName: String): Event =
                itemView(productErpId, position, productName, carouselName)

            fun productClick(productErpId: String, position: Int, productName: String, carouselName: String): Event =
                itemTap(productErpId, position, productName, carouselName)
        }

        object Promotions {
            class Promotion(val promotionName: String, val creativeName: String?) {
                companion object {
                    /**
                     * Each factory fixes promotion_name and passes creativeName through, so
                     * creative_name may be null for every promotion except productPromo.
                     */
                    fun modulePromo(creativeName: String?): Promotion = Promotion("HP-carousel-module-promo", creativeName)
                    fun leafletPromo(creativeName: String?): Promotion = Promotion("HP-carousel-leaflet-promo", creativeName)
                    fun productPromo(headline: String?, promoType: String?): Promotion =
                            Promotion("HP-carousel-product-promo", "prod-$headline-$promoType")

                    fun actualPromo(creativeName: String?): Promotion = Promotion("HP-carousel-actual-promo", creativeName)
                    /**
                     * The promotion name is a literal string, and its letter case is sent as
                     * written.
                     */
                    fun externalPromo(creativeName: String?): Promotion = Promotion("HP-Carousel-external-promo", creativeName)
                }
            }

            private fun carouselCreativeName(position: Int): String {
                // No shift by one here: position 2 gives "HP-carousel-2". The result goes into
                // creative_slot, not creative_name, in promotionEvent.
                return "HP-carousel-" + position
            }

            private fun promotionEvent(name: String, creativeSlot: String, promotion: Promotion): Event {
                return cz.pelvalin.flow.analytics.buildEvent(name) {
                    putString("promotion_name", promotion.promotionName)
                    putString("creative_slot", creativeSlot)
                    putOptionalString("creative_name", promotion.creativeName)
                }
            }

            /**
             * Uživatel klikne na produktový nebo nákupní slot.
             * @param position Pořadí slotu.
             * @param params Params promotion
             */
            fun selectPromotion(position: Int, params: Promotion): Event {
                return promotionEvent("select_promotion", carouselCreativeName(position), params)
            }

            /**
             * Zaznamenání zobrazení slotu.
             * @param position Pořadí slotu.
             * @param params Params promotion
             */
            fun viewPromotion(position: Int, params: Promotion): Event {
                return promotionEvent("view_promotion", carouselCreativeName(position), params)
            }

            // Names the modular page uses for the same events.
            fun trackView(promotionIndex: Int, event: Promotion): Event = viewPromotion(promotionIndex, event)

            fun trackClick(promotionIndex: Int, event: Promotion): Event = selectPromotion(promotionIndex, event)
        }
    }

    object Informations {

        /**
         * Uživatel klikne na tlačítko infa (“i”)
         *
         * (screen: /activity/rady-a-tipy)
         */
        fun infoTap(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("info_tap")
        }

        fun instagramPicTap(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("instagram_pic_tap")
        }


        /**
         * screen param: <element> (např. /profile/rady-a-tipy/<jmeno_sekce>)
         */
        fun sectionView(sectionViewOptions: SectionViewOptions): Event {
            return cz.pelvalin.flow.analytics.buildEvent("section_view") {
                putString("section_name", sectionViewOptions.section)
            }
        }

        fun socialExternalLinkTap(socialExternalLink: SocialExternalLink): Event {
            return cz.pelvalin.flow.analytics.buildEvent("social_external_link_tap") {
                putString("social_network_name", socialExternalLink.title)
            }
        }

        /**
         * Uživatel otevře informační sekci, pojmenovanou jejím analytickým názvem.
         */
        fun opened(sectionName: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("section_view") {
                putString("section_name", sectionName)
            }
        }
    }

    /**
     * Registrace a přihlášení v novém přihlašovacím dialogu. Metoda se posílá jako "method",
     * chybí-li, parametr se vynechá.
     */
    object NewRegistration {
        private fun event(name: String, method: AuthenticationMethod? = null): Event {
            return cz.pelvalin.flow.analytics.buildEvent(name) {
                putOptionalString("method", method?.value)
            }
        }

        fun from(method: AuthenticationMethod): Event = event("registration_from", method)

        fun fromNullable(method: AuthenticationMethod?): Event = event("registration_from", method)

        fun create(method: AuthenticationMethod? = null): Event = event("registration_create", method)

        fun failed(): Event = event("registration_failed")

        fun success(method: AuthenticationMethod): Event = event("registration_success", method)

        fun login(method: AuthenticationMethod): Event = event("registration_login", method)

        fun loginClick(): Event = event("registration_login_click")

        fun callCenterClick(): Event = event("registration_call_center_click")

        fun newRegistration(method: AuthenticationMethod): Event = event("new_registration", method)

        fun newRegistrationFailed(method: AuthenticationMethod): Event = event("new_registration_failed", method)

        fun newRegistrationSuccess(method: AuthenticationMethod): Event = event("new_registration_success", method)

        fun newRegistrationAbort(): Event = event("new_registration_abort")

        fun passwordForgotten(): Event = event("password_forgotten")

        fun dialogShownFromProfile(): Event = event("login_dialog_shown_from_profile")

        fun restorePasswordSubmit(): Event = event("restore_password_submit")

        fun restorePasswordContinue(method: AuthenticationMethod): Event = event("restore_password_continue", method)

        fun restorePasswordCallSupport(): Event = event("restore_password_call_support")

        /**
         * Dokončená registrace se stavem povolení notifikací.
         */
        fun registered(notifications: AnalyticsSettings): Event {
            return cz.pelvalin.flow.analytics.buildEvent("registered") {
                putString("notifications", notifications.value)
            }
        }
    }

    object Onboarding {

        private fun putCarouselSlot(eventBuilder: EventBuilder, position: Int) {
            // The slot number is carried in the parameter key, not its value. Position 3 gives key
            // "carousel_3" with the value " ", so each position produces a different parameter
            // name.
            eventBuilder.putString("carousel_$position", " ")
        }

        /**
         * Zobrazí se carousel s popisem výhod z registrace.
         * --> Uživatel po prvním spuštění aplikace vidí carousel informací popisujících profil
         *
         * @param position pokud # > 1 - takže když je karousel viditelny, tak se odesila eventek o jednotlivych slajdech:
         */
        fun carouselEvent(position: Int): Event {
            return cz.pelvalin.flow.analytics.buildEvent("pre_registrations_carousel") {
                putCarouselSlot(this, position)
            }
        }

        /**
         * Uživatel klikne na tlačítko vstoupit do aplikace.
         *
         * screen param: application
         */
        fun signUpButton(): Event {
            // Same event name as Customer.signUpButton, so the two cannot be told apart by name
            // alone.
            return cz.pelvalin.flow.analytics.buildEvent("sign_up_button")
        }

        /**
         * Uživatel klikne na preskočit carousel.
         */
        fun skipEvent(position: Int): Event {
            return cz.pelvalin.flow.analytics.buildEvent("tap_pre_registrations_skip") {
                putCarouselSlot(this, position)
            }
        }
    }

    object Settings {
        /**
         *  Zákazník zruší své členství ve věrnostním programu.
         *
         * screen param: my_profile `""customer""` Event scope: Screen
         */
        fun cancelMembershipButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("cancel_membership_button")
        }

        /**
         * Uživatel změní mail.
         *
         * screen param: my_profile `""settings""` Event scope: Screen
         */
        fun changeEmailButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("change_email_button")
        }

        /**
         * Uživatel změní heslo.
         *
         * screen param: my_profile `""settings""` Event scope: Screen
         */
        fun changePasswordButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("change_password_button")
        }

        /**
         * Uživatel klikne na přihlášení k odběru newsletteru v nastavení.
         * screen param: settings
         */
        fun newsletterSignUp(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("newsletters_sign_up")
        }

        /**
         * Změna statusu notifikací v telefonu
         *
         * screen param: my-profile.settings
         */
        fun Notifications(on: Boolean): Event {
            return cz.pelvalin.flow.analytics.buildEvent("notifications_setting") {
                // The parameter key repeats the event name; the flag is sent as a Long via
                // booleanToLong.
                putLong("notifications_setting", on.toLong())
            }
        }

        fun notificationsOn(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("notifications_on")
        }

        /**
         * Změna povolení notifikací v systémovém dialogu.
         */
        fun permissionChanged(granted: Boolean): Event = Notifications(granted)

        /**
         * Uživatel zapne upozornění na množství zboží.
         */
        fun informQuantityEnabled(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("inform_quantity_enabled")
        }

        /**
         * Uživatel zapne upozornění na stav objednávky.
         */
        fun statusEnabled(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("status_enabled")
        }

        /**
         * Uživatel zruší své členství v pro rossmanka.
         *
         * screen param: my_profile customer
         */
        fun rossmanekCancelMembership(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("rossmanek_cancel_membership")
        }

        /**
         * Uloží změny nastavení profilu.
         *
         * screen param: my_profile
         */
        fun saveSettingButton():Event{
            return cz.pelvalin.flow.analytics.buildEvent("save_setting_button")
        }

        /**
         * Uživatel se odhlásí
         * screen param: my_profile
         */
        fun signOutButton(): Event {
            return cz.pelvalin.flow.analytics.buildEvent("sign_out_button")
        }
    }

    object Stores {

        /**
         * Kliknutí na tlačítko "Zavolat".
         */
        fun callButton(shopName: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("call_button") {
                putOptionalString("shop_name", shopName)
            }
        }

        /**
         * Kliknutí na tlačítko "Navigovat".
         */
        fun navigateButton(shopName: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("navigate_button") {
                putOptionalString("shop_name", shopName)
            }
        }

        /**
         * Event bude logován po ukončení psaní v poli do vyplněného hledaného termínu.
         *
         * screen param: /stores
         *
         * @param searchedPhrase Hledaná fráze
         */
        fun search(searchedPhrase: String): Event {
            return cz.pelvalin.flow.analytics.buildEvent("search") {
                putString("searched_phrase", searchedPhrase)
            }
        }

        /**
         * Kliknutí na "Více informací" u vybraného obchodu.
         */
        fun shopDetailTap(shopName: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent("shop_detail_tap") {
                putOptionalString("shop_name", shopName)
            }
        }
    }

    object Yoga {

        private fun youtubeVideoEvent(name: String, title: String?, url: String?): Event {
            return cz.pelvalin.flow.analytics.buildEvent(name) {
                // The provider is fixed to "youtube" for both video events. Title and URL are
                // passed to putOptionalString even when null.
                putString("video_provider", "youtube")
                putOptionalString("video_title", title)
                putOptionalString("video_url", url)
            }
        }

        /**
         * Event video_complete se loguje vždy při ukončení videa.
         */
        fun videoComplete(title: String?, url: String?): Event {
            return youtubeVideoEvent("video_complete", title, url)
        }

        fun videoStart(title: String?, url: String?): Event {
            return youtubeVideoEvent("video_start", title, url)
        }

    }
}
