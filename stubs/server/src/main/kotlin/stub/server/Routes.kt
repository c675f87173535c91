package stub.server

import stub.server.catalog.installCatalog

/** Every part's endpoints; each part adds its install call here. */
fun StubServer.installAll(): StubServer = apply {
    installCatalog()
}
