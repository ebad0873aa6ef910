/*
 * Declares the Retrofit endpoints the driver app calls. Relative paths resolve against the base
 * URL given to the Retrofit builder, while the absolute URLs go to other hosts. Every function
 * suspends, and with these return types Retrofit throws on a non-2xx status or a network error
 * instead of returning. Most backend replies decode into BaseResponseObject for one item or
 * BaseResponseList for a list, while the route call returns its own response type.
 */
package me.bralalix.minuttaxiuz.data.remote

import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.domain.model.BranchNew
import me.bralalix.minuttaxiuz.domain.model.Car
import me.bralalix.minuttaxiuz.domain.model.DailyInfo
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.Diagram
import me.bralalix.minuttaxiuz.domain.model.DriverForTransfer
import me.bralalix.minuttaxiuz.domain.model.EndTaximeterRequest
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.OrderSuccessBody
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.Story
import me.bralalix.minuttaxiuz.domain.model.Tariff
import me.bralalix.minuttaxiuz.domain.model.Transaction
import me.bralalix.minuttaxiuz.domain.model.TransferInfo
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.domain.model.base.BaseResponseList
import me.bralalix.minuttaxiuz.domain.model.base.BaseResponseObject
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.domain.model.payment.CardResponse
import me.bralalix.minuttaxiuz.domain.model.payment.PaymentDetail
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The absolute URL overrides the Retrofit base URL, so this call sends the log text as a query
     * parameter to an external chat bot API instead of the backend.
     */
    @POST("https://api.telegram.org/botBOT_TOKEN/sendMessage?chat_id=CHAT_ID")
    suspend fun sendLogMessage(@Query("text") text: String) : BaseResponseObject<Unit>

    @GET("driver/branches")
    suspend fun getDriverBranch(): BaseResponseObject<BranchNew>

    @GET("common/files/policy")
    suspend fun getPrivacyPolicy(): BaseResponseObject<Policy>

    /**
     * Retrofit's converter serializes the map as the JSON body, so key names and value types are
     * checked only by the server; the same holds for the other HashMap bodies below.
     */
    @POST("driver/receipts/create")
    suspend fun topUpBalance(@Body map: HashMap<String, Any>): BaseResponseObject<PaymentDetail>

    @POST("driver/transactions/p2p")
    suspend fun transferMoneyToAnotherDriver(@Body map: HashMap<String, Any>): BaseResponseObject<TransferInfo>

    /**
     * Both dates are sent as plain strings, so the caller must format them the way the server
     * expects.
     */
    @GET("driver/orders/order-state")
    suspend fun getDailyInfo(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponseObject<DailyInfo>

    @POST("driver/tachometer/end")
    suspend fun endTaximeter(@Body endReq: EndTaximeterRequest): BaseResponseObject<OrderNew>

    /**
     * The data field is nullable, so callers must handle a reply that carries no debt value.
     */
    @GET("driver/getDebt")
    suspend fun getDebt(): BaseResponseObject<Int?>

    @POST("driver/orders/done")
    suspend fun finishOrder(@Body body: OrderSuccessBody): BaseResponseObject<WithdrawnBonus>

    @POST("driver/cards/verify")
    suspend fun cardConfirm(@Body cardConfirm: CardConfirm): BaseResponseObject<Card>

    /**
     * A raw RequestBody is sent as-is without going through the converter, so the caller builds
     * both the payload and its content type.
     */
    @POST("driver/profile/update-avatar")
    suspend fun changeAvatar(@Body avatar: RequestBody): BaseResponseObject<User>

    @DELETE("driver/cards/{id}")
    suspend fun deleteCard(@Path("id") cardId: String): BaseResponseList<Unit>

    @GET("driver/cards")
    suspend fun getCards(): BaseResponseList<Card>

    @POST("driver/cards")
    suspend fun addCard(@Body addCardRequest: AddCardRequest): BaseResponseObject<CardResponse>

    /**
     * This absolute URL also bypasses the base URL. The default argument sends a fixed reason, and
     * with no return type the reply body is discarded, so a failure shows up only as a thrown
     * exception.
     */
    @POST("https://backend.example/api/driver/ban")
    suspend fun driverBan(
        @Body map: HashMap<String, Any> = hashMapOf(
            "reason" to "fakeLocation"
        )
    )

    /**
     * The server sees this default string unless the caller passes its own appVersion.
     */
    @GET("driver/start")
    suspend fun start(@Query("appVersion") appVersion: String = "1.0.21"): BaseResponseObject<OrderNew>

    @POST("driver/orders/take/{id}")
    suspend fun takeOrder(
        @Path("id") orderId: Int
    ): BaseResponseObject<OrderNew>

    @GET("driver/cars/my-car")
    suspend fun getCarInfo(): BaseResponseObject<Car>

    @GET("driver/getMe")
    suspend fun getDriverInfo(): BaseResponseObject<User>

    @GET("driver/getTariffs")
    suspend fun getBranchTariffs(): BaseResponseList<Tariff>

    /**
     * The reply data is typed Any, so it is not modelled and callers can rely only on the call
     * succeeding or throwing.
     */
    @GET("driver/toggleTariff/{tariffId}")
    suspend fun updateBranchTariffs(@Path("tariffId") tariffId: Int) : BaseResponseObject<Any>

    @POST("driver/orders/start")
    suspend fun getClientsBonus(
        @Body map: HashMap<String, Any>
    ): BaseResponseObject<Balance>

    @POST("driver/login")
    suspend fun login(@Body loginRequest: LoginRequest): BaseResponseObject<Result>

    @POST("driver/addresses/driversCount")
    suspend fun getDriversCount(@Body map: HashMap<String, Any>): BaseResponseObject<Int>

    @GET("driver/addresses")
    suspend fun getAddresses(): BaseResponseList<Address>

    @POST("driver/orders/cancel/{orderId}")
    suspend fun rejectOrder(
        @Path("orderId") orderId: Int
    ): BaseResponseObject<String>

    @GET("driver/orders/active")
    suspend fun getActiveOrders(): BaseResponseList<OrderNew>

    @FormUrlEncoded
    @POST("driver/orders/reject")
    suspend fun skipOrder(
        @Field("orderId") orderId: Int
    ): BaseResponseList<Unit>

    @GET("driver/transactions")
    suspend fun getDriverTransactions(@Query("page") page: Int): BaseResponseObject<Data<Transaction>>

    @GET("driver/logout")
    suspend fun logOut(): BaseResponseObject<Unit>

    @GET("common/stories")
    suspend fun getStories(): BaseResponseList<Story>

    @POST("common/stories/view/{id}")
    suspend fun setSeen(@Path("id") storyId: Int): BaseResponseObject<Any>

    @POST("common/stories/like-dislike/{id}")
    suspend fun setLike(@Path("id") storyId: Int): BaseResponseObject<Any>

    @GET("driver/transactions/p2p/info")
    suspend fun getDriverForTransfer(@Query("phoneNumber") phone: String): BaseResponseObject<DriverForTransfer>

    @POST("driver/taximeter/start")
    suspend fun startTaxiMeter(@Body latLong: LatLong): BaseResponseObject<OrderNew>

    /**
     * OSRM expects longitude before latitude, so the template places lon1 before lat1 even though
     * the parameters are declared lat-first; for example, lat1 = 41.3 and lon1 = 69.2 fill the
     * first point as 69.2,41.3. The geojson and full defaults request the complete route shape,
     * and the reply is decoded directly rather than through the backend wrappers.
     */
    @GET("http://router.project-osrm.org/route/v1/driving/{lon1},{lat1};{lon2},{lat2}")
    suspend fun getRoute(
        @Path("lat1") lat1: Double,
        @Path("lon1") lon1: Double,
        @Path("lat2") lat2: Double,
        @Path("lon2") lon2: Double,
        @Query("geometries") geometries: String = "geojson",
        @Query("overview") overView: String = "full"
    ): OSMRouteResponse

    @GET("driver/orders/order-history")
    suspend fun getOrderHistory(
        @Query("type") type: Int,
        @Query("page") page: Int
    ): BaseResponseObject<Data<OrderHistory>>

    @GET("driver/orders/diagram")
    suspend fun diagram(): BaseResponseList<Diagram>

}
