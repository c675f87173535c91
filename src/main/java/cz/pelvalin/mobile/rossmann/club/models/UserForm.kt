/*
 * Form-side model of a client that converts both ways with Client: fromClient fills a form from an
 * existing client, and createClient merges a form back onto an optional existing client. During
 * the merge any non-null form value wins and a null one keeps the existing value. Consents are
 * copied, adjusted per agreement flag, and then pruned of the baby-data consent when no children
 * remain. Fields fromClient never fills, such as the confirmation fields and notifications, stay
 * null.
 */
package cz.pelvalin.mobile.rossmann.club.models

class UserForm(
    val type: Type,
    var gender: GenderEnum? = null,
    var firstname: String? = null,
    var surname: String? = null,
    var birth: Birth? = null,
    var address: Address? = null,
    var phone: String? = null,
    var children: List<Child>? = null,
    var email: String? = null,
    var emailConfirm: String? = null,
    var password: String? = null,
    var passwordConfirm: String? = null,
    var agreementTaC: Boolean? = null,
    var agreementPersonal: Boolean? = null,
    var agreementPersonalRossmanek: Boolean? = null,
    var agreementNewsletter: Boolean? = null,
    var notifications: Boolean? = null
) {

    /**
     * Chooses registration versus update; it takes part in equality and hashing, but createClient
     * does not read it.
     */
    enum class Type {
        REGISTRATION,
        UPDATE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserForm) return false
        if (type != other.type) return false
        if (gender != other.gender) return false
        if (firstname != other.firstname) return false
        if (surname != other.surname) return false
        if (birth != other.birth) return false
        if (address != other.address) return false
        if (phone != other.phone) return false
        if (children != other.children) return false
        if (email != other.email) return false
        if (emailConfirm != other.emailConfirm) return false
        if (password != other.password) return false
        if (passwordConfirm != other.passwordConfirm) return false
        if (agreementTaC != other.agreementTaC) return false
        if (agreementPersonal != other.agreementPersonal) return false
        if (agreementPersonalRossmanek != other.agreementPersonalRossmanek) return false
        if (agreementNewsletter != other.agreementNewsletter) return false
        if (notifications != other.notifications) return false

        return true
    }

    /**
     * Each nullable property adds 0 when null, so a form with only its type set hashes to the
     * enum's hash times 31 to the sixteenth power, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (birth?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (emailConfirm?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (passwordConfirm?.hashCode() ?: 0)
        result = 31 * result + (agreementTaC?.hashCode() ?: 0)
        result = 31 * result + (agreementPersonal?.hashCode() ?: 0)
        result = 31 * result + (agreementPersonalRossmanek?.hashCode() ?: 0)
        result = 31 * result + (agreementNewsletter?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserForm(type=$type, gender=$gender, firstname=$firstname, surname=$surname, birth=$birth, address=$address, phone=$phone, children=$children, email=$email, emailConfirm=$emailConfirm, password=$password, passwordConfirm=$passwordConfirm, agreementTaC=$agreementTaC, agreementPersonal=$agreementPersonal, agreementPersonalRossmanek=$agreementPersonalRossmanek, agreementNewsletter=$agreementNewsletter, notifications=$notifications)"
    }

    companion object {

        /**
         * Creates user object from form data using base from [existingUser].
         *
         * If [existingUser] is null, new user is created.
         */
        fun createClient(
            userForm: UserForm,
            existingUser: Client? = null
        ): Client {
            // A new client gets an empty id and card number, since the form has no source for
            // either.
            val id = existingUser?.id ?: ""
            val cardNumber = existingUser?.cardNumber ?: ""
            // A non-null form value wins, otherwise the existing one is kept, so a null form field
            // can never clear a stored value; for example, a form gender of null over an existing
            // gender keeps that gender.
            val gender = userForm.gender ?: existingUser?.gender
            val firstname = userForm.firstname ?: existingUser?.firstname
            val surname = userForm.surname ?: existingUser?.surname
            val birth = userForm.birth ?: existingUser?.birth
            val address = userForm.address ?: existingUser?.address
            val phone = userForm.phone ?: existingUser?.contact?.phone
            val email = userForm.email ?: existingUser?.contact?.email
            // The pending new email comes only from the existing client; the form has no way to
            // set it.
            val newEmail = existingUser?.contact?.newEmail
            val contact = Contact(
                phone,
                email,
                newEmail
            )
            // An empty form list is non-null, so it replaces the existing children and later drops
            // the baby-data consent.
            val children = userForm.children ?: existingUser?.children
            // No fallback: the password is whatever the form holds, possibly null.
            val password = userForm.password
            // toMutableSet builds a new set, so the consent edits below leave the existing
            // client's collection unchanged.
            val consents = existingUser?.consents?.toMutableSet()
                ?: mutableSetOf()

            consents.apply {
                // The order among these four calls doesn't matter, because each touches only its
                // own consent type.
                updateConsent(ConsentEnum.CLUB_TERMS_AND_CONDITIONS, userForm.agreementTaC)
                updateConsent(ConsentEnum.PERSONAL_DATA, userForm.agreementPersonal)
                updateConsent(ConsentEnum.BABY_PERSONAL_DATA, userForm.agreementPersonalRossmanek)
                updateConsent(ConsentEnum.MARKETING, userForm.agreementNewsletter)

                // This runs after the updates, so it overrides them. Example: form children null,
                // existing client has no children, agreementPersonalRossmanek true. The result
                // has no children and no BABY_PERSONAL_DATA consent.
                if ((children ?: emptyList()).isEmpty()) {
                    // Removes the consent even when it came from the existing client rather than
                    // from the form.
                    removeAll { it.type == ConsentEnum.BABY_PERSONAL_DATA }
                }
            }

            // Groups and points are carried over untouched, and a new client gets null for both.
            val groups = existingUser?.groups
            val points = existingUser?.points

            return Client(
                id,
                cardNumber,
                firstname,
                surname,
                gender,
                address,
                children,
                contact,
                groups,
                consents,
                birth,
                points,
                password = password
            )
        }

        /**
         * With a null client every field except type is null, and the agreement flags mirror
         * hasConsent for the four consent types that createClient updates.
         */
        fun fromClient(
            type: Type,
            client: Client?
        ): UserForm {
            return UserForm(
                type,
                gender = client?.gender,
                firstname = client?.firstname,
                surname = client?.surname,
                birth = client?.birth,
                address = client?.address,
                phone = client?.contact?.phone,
                email = client?.contact?.email,
                children = client?.children,
                agreementTaC = client?.hasConsent(ConsentEnum.CLUB_TERMS_AND_CONDITIONS),
                agreementPersonal = client?.hasConsent(ConsentEnum.PERSONAL_DATA),
                agreementPersonalRossmanek = client?.hasConsent(ConsentEnum.BABY_PERSONAL_DATA),
                agreementNewsletter = client?.hasConsent(ConsentEnum.MARKETING)
            )
        }

        // Replaces the consent of the given type when a value is set; false only removes it
        private fun MutableSet<Consent>.updateConsent(type: ConsentEnum, granted: Boolean?) =
            run {
                if (granted != null) {
                    // Every consent of this type is removed first, so true leaves exactly one
                    // fresh Consent(type), however many there were before.
                    removeAll { it.type == type }
                    // With false the method stops after the removal, so no consent of this type
                    // remains.
                    if (granted) {
                        // The new consent is built from the type alone, whatever else the removed
                        // entries held.
                        add(
                            Consent(type)
                        )
                    }
                }
            }
    }
}
