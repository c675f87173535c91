package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument

/**
 * Returns the given payment instrument or [PaymentInstrument.CRD] when it is null.
 */
fun orDefault(instrument: PaymentInstrument?): PaymentInstrument {
    // A null instrument always resolves to CRD, so callers never receive null.
    return instrument ?: PaymentInstrument.CRD
}
