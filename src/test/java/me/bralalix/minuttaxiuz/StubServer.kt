package me.bralalix.minuttaxiuz

import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * stubs/server, started once per test JVM on a free port; the app is pointed at it through the
 * minuttaxi.server setting. call() is the dispatcher's side of a test.
 */
object StubServer {
    val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("node", "server.js").directory(File("stubs/server"))
            .redirectErrorStream(true).redirectOutput(File("target/stub-server.log"))
            .apply { environment()["PORT"] = port.toString(); environment()["QUIET"] = "1" }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port"
        repeat(100) {
            if (runCatching { request("GET", "$url/dispatcher/state", null) }.isSuccess) {
                System.setProperty("minuttaxi.server", url)
                return@lazy url
            }
            Thread.sleep(100)
        }
        error("stub server did not start: see target/stub-server.log")
    }

    fun start() = url

    /** A plain HTTP call to the server (the dispatcher's side); answers the body. */
    fun call(method: String, path: String, body: String? = null) = request(method, url + path, body)

    private fun request(method: String, url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) connection.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }
}
