package stub.server

/** Every part's endpoints; each part adds its install call here. */
fun StubServer.installAll(): StubServer = apply {
}
