package me.bralalix.minuttaxiuz.money

import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import org.json.JSONObject

/** The driver's verified card (added and confirmed with its code when there is none). */
fun verifiedCard(): String {
    api("GET", "driver/cards").getJSONArray("data").optJSONObject(0)?.let { return it.getString("id") }
    val cardId = api("POST", "driver/cards", """{"number":"8600111122223333","expire":"1129"}""").getJSONObject("data").getString("cardId")
    api("POST", "driver/cards/verify", """{"cardId":"$cardId","code":"${cardCode(cardId)}"}""")
    return cardId
}

/** The confirmation code the stub server "sent" for the card. */
fun cardCode(cardId: String): String =
    JSONObject(StubServer.call("GET", "/dispatcher/cards/$cardId/code")).getJSONObject("data").getString("code")
