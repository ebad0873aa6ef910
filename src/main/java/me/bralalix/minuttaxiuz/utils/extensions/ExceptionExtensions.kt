package me.bralalix.minuttaxiuz.utils.extensions

import org.json.JSONObject
import retrofit2.HttpException

/**
 * The text a screen shows for a failed request: the server's "message" of an HTTP error answer
 * (401 gives "Unauthenticated."), else the exception's own message.
 */
fun Exception.userMessage(): String {
    if (this is HttpException) {
        val body = response()?.errorBody()?.string()
        val message = body?.let { runCatching { JSONObject(it).optString("message") }.getOrNull() }
        if (!message.isNullOrEmpty()) return message
    }
    return localizedMessage ?: toString()
}
