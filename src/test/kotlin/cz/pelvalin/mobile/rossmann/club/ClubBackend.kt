package cz.pelvalin.mobile.rossmann.club

import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import cz.pelvalin.mobile.rossmann.account.startAccountBackend
import stub.server.StubServer
import stub.server.club.Account
import stub.server.club.accounts

/** The backend stand-in with the app's own modules (the club APIs of the home, coupons and charity screens), and a member signed in. */
fun startClubBackend(username: String = "jana.novakova@example.cz"): Pair<StubServer, Account> {
    val server = startAccountBackend()
    quietAnalytics()
    val account = server.accounts.find(username)!!
    AppPreferences.setAccessToken(server.accounts.issue(account)["access_token"] as String)
    return server to account
}

/** The member's points on the stand-in (account, blocked, balance). */
fun Account.points(): Triple<Int, Int, Int> = client.getAsJsonObject("points").let {
    Triple(it["account"].asInt, it["blocked"].asInt, it["balance"].asInt)
}
