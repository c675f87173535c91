package stub.server

import stub.server.club.installAccounts

/** Every part's endpoints; each part adds its install call here. */
fun StubServer.installAll(): StubServer = apply {
    installAccounts()
}
