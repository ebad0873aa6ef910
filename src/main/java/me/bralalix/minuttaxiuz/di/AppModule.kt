/*
 * Builds the app-wide network and location singletons for Hilt. Two OkHttpClients share the
 * local-server redirect, the delegating trust manager and the platform hostname verifier. The
 * unnamed client adds auth, language and Accept headers and backs Retrofit, and through it
 * ApiService. The client named "socket" logs bodies and backs the Socket.IO socket. The properties
 * at the bottom are initialised with the object, before any provider runs.
 */
package me.bralalix.minuttaxiuz.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.socket.client.IO
import io.socket.client.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.data.remote.ApiService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@[Module InstallIn(SingletonComponent::class)]
object AppModule {

    @[Provides Singleton]
    /**
     * A single client bound to the application context, so it does not hold on to any Activity.
     */
    fun provideFuseClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    @[Provides Singleton]
    fun getClient(sharedPref: SharedPref): OkHttpClient {
        val client = OkHttpClient.Builder()

        val sslContext = SSLContext.getInstance("TLS")
        // trustManagers delegate to the platform store, so certificate chains are validated as
        // the platform does.
        sslContext.init(null, trustManagers, SecureRandom())

        // The REST client allows 20 seconds each for connecting, reading and writing.
        client.connectTimeout(20, TimeUnit.SECONDS)
        client.readTimeout(20, TimeUnit.SECONDS)
        client.writeTimeout(20, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so the redirect rewrites the
        // URL before the headers are set.
        return client.addInterceptor(toLocalServer).addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            // The token and language are read on every request, so a token saved after login
            // applies without rebuilding the client. With no stored token, only the Accept header
            // is sent.
            if (sharedPref.token != "") {
                builder.header("Authorization", "Bearer ${sharedPref.token}")
                // Maps the stored language to the code the server expects: "en" sends "uz", "uz"
                // sends "oz", and any other value sends "ru".
                builder.header(
                    "Accept-Language", when (sharedPref.language) {
                        "en" -> "uz"
                        "uz" -> "oz"
                        else -> "ru"
                    }
                )
            }
            builder.header("Accept", "application/json")
            chain.proceed(builder.build())
        }
            .hostnameVerifier(myHostnameVerifier)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .build()
    }

    @[Provides Singleton]
    fun getApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @[Provides Singleton]
    /**
     * Relative paths in ApiService resolve against this base URL. serializeNulls writes null
     * fields as JSON null instead of omitting them.
     */
    fun getRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("https://service.example/api/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
        .build()


    @[Provides Singleton Named("socket")]
    /**
     * Socket traffic uses shorter 6-second connect and read timeouts and logs full bodies, with
     * the token header redacted.
     */
    fun socketClient(): OkHttpClient {
        val client = OkHttpClient.Builder()

        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, SecureRandom())

        client.connectTimeout(6, TimeUnit.SECONDS)
        client.readTimeout(6, TimeUnit.SECONDS)
        return client.addInterceptor(toLocalServer).addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // keep the socket auth token out of the logs
            redactHeader("token")
        }).hostnameVerifier(myHostnameVerifier)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .build()
    }

    @[Provides Singleton]
    /**
     * Socket.IO sends both its HTTP and WebSocket traffic through the "socket" client. The token
     * is read once, when this singleton is built, so the header keeps the value present at that
     * moment.
     */
    fun provideSocket(@Named("socket") client: OkHttpClient, sharedPref: SharedPref): Socket {
        val options = IO.Options().apply {
            callFactory = client
            webSocketFactory = client
            timeout = 12000
            forceNew = false
            secure = true
            reconnection = true
            extraHeaders = mapOf(
                "token" to listOf(sharedPref.token)
            )
            // Only the WebSocket transport is used, with no polling fallback.
            transports = arrayOf("websocket")
        }
        // Under the redirect, the scheme, host and port are replaced while "?role=driver" is kept.
        return IO.socket("https://service.example:3000?role=driver", options)
    }

    /**
     * The setting that points the app at a server on this machine (stubs/server), read on each
     * request from the system property "minuttaxi.server", e.g. http://127.0.0.1:8089. Set, every request
     * of both clients (REST, the socket, and the absolute URLs in ApiService) goes to that server
     * with its path kept; unset, to the hosts named here.
     */
    private val toLocalServer = Interceptor { chain ->
        val local = System.getProperty("minuttaxi.server")?.toHttpUrlOrNull()
        val request = chain.request()
        chain.proceed(if (local == null) request else request.newBuilder().url(
            request.url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
        ).build())
    }

    // platform trust store that the trust manager below delegates to
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

    /**
     * Each check forwards to the platform manager. The single-element array is the shape
     * SSLContext.init takes and that the [0] casts above rely on.
     */
    var trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            defaultTrustManager.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
            defaultTrustManager.checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
    })

    /**
     * Defers to the platform's default hostname check.
     */
    var myHostnameVerifier = HostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
