package cz.pelvalin.mobile.rossmann.orders.model

enum class PaymentInstrument {
    CRD, // credit card
    GPAY, // google pay
}
