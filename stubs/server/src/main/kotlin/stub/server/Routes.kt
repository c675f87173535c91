package stub.server

/** Every part's endpoints: each part fills its own slot (slots are apart, so merges don't collide). */
fun StubServer.installAll(): StubServer = apply {
    // accounts, OAuth, client profile
    stub.server.club.installAccounts()
    // sign-in, registration, account
    // (slot: account)
    // club home, card, coupons, points, charity
    // (slot: club)
    // club content, stores, app services
    // (slot: content)
    // shop catalog and search
    stub.server.catalog.installCatalog()
    // cart, delivery, checkout, payment
    // (slot: cart)
    // orders and invoices
    // (slot: orders)
}
