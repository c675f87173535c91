package stub.server

// Each part fills its own two slots (an import and a call); the slots are apart, so merges don't collide.
import stub.server.club.installAccounts
import stub.server.account.installAccountService
import stub.server.club.installClub
import stub.server.content.installContent
import stub.server.catalog.installCatalog
import stub.server.orders.installOrders
import stub.server.cart.installCart
import stub.server.content.installPictures

/** Every part's endpoints. */
fun StubServer.installAll(): StubServer = apply {
    // accounts, OAuth, client profile
    installAccounts()
    // sign-in, registration, account
    installAccountService()
    // club home, card, coupons, points, charity
    installClub()
    // club content, stores, app services
    installContent()
    // shop catalog and search
    installCatalog()
    // cart, delivery, checkout, payment
    installCart()
    // orders and invoices
    installOrders()
    // pictures
    installPictures()
}
