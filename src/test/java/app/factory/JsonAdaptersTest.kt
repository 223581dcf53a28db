/*
 * Builds the app's Gson through JsonSerializerFactory in a small Koin application and checks it
 * both ways. Reading checks PascalCase and camelCase wire keys, numeric enum codes, ISO local
 * date-times and second counts. Writing checks the keys and codes that request models produce.
 */
package app.factory

import app.activation2.ActivationStatus
import app.bottomsheet.ServiceCategory
import app.bottomsheet.SimChangeAction
import app.di.JsonSerializerFactory
import app.errors.ErrorCode
import app.login.state.SubscriptionStatus
import com.google.gson.Gson
import com.selralin.cylatix.core.models.requests.ActionWithOptionRequest
import com.selralin.cylatix.core.models.requests.LoginRequest
import com.selralin.cylatix.core.models.responses.BaseResponse
import com.selralin.cylatix.core.models.responses.Option
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The wire keys of the models and the enum codes and dates of the app's JSON adapters. */
class JsonAdaptersTest {
    /**
     * The Koin application is built just for this test. Its one module declares Gson as a single
     * whose instance comes from JsonSerializerFactory, so no Android context is needed.
     */
    private val json: Gson = koinApplication {
        modules(module { single<Gson> { JsonSerializerFactory(this, it) } })
    }.koin.get()

    @Test
    fun readsKeysCodesAndDates() {
        val order = json.fromJson(
            """{"Success":true,"Error":0,"Code":0,"Data":{"PendingOrders":[{"OrderId":1004,"StatusId":5,"MSISDN":"3510000001","IsMnp":false}]}}""",
            ValidateFiscalCodeResponse::class.java
        ).data!!.pendingOrders.single()
        // The PascalCase keys OrderId, StatusId and MSISDN fill orderId, statusId and msisdn, and
        // StatusId 5 becomes WaitingKYCStartByCustomer.
        assertEquals(1004L, order.orderId)
        assertEquals(ActivationStatus.WaitingKYCStartByCustomer, order.statusId)
        assertEquals("3510000001", order.msisdn)

        val option = json.fromJson("""{"id":12,"statusId":2,"endDate":"2030-01-31T23:59:00"}""", Option::class.java)
        assertEquals(SubscriptionStatus.Active, option.statusId)
        assertEquals(LocalDateTime.of(2030, 1, 31, 23, 59), option.endDate)
        // A status code with no match, 99, reads as UnknownStatus and does not fail.
        assertEquals(SubscriptionStatus.UnknownStatus, json.fromJson("""{"statusId":99}""", Option::class.java).statusId)

        val call = json.fromJson("""{"chargeableDuration":125,"type":7}""", UsageHistoryResponse.Data::class.java)
        // chargeableDuration 125 becomes Duration.ofSeconds(125), and type 7 becomes
        // ServiceCategory.Sms.
        assertEquals(Duration.ofSeconds(125), call.chargeableDuration)
        assertEquals(ServiceCategory.Sms, call.type)

        // A failed response with code 33 exposes ErrorCode.SessionExpired as its exception.
        assertEquals(ErrorCode.SessionExpired, json.fromJson("""{"success":false,"code":33}""", BaseResponse::class.java).exception)
    }

    @Test
    fun writesRequestKeysAndCodes() {
        // SimChangeAction.Restart is written as 5, and the whole string, including key order, must
        // match exactly.
        assertEquals("""{"OptionId":5,"ActionType":5}""", json.toJson(ActionWithOptionRequest(5, SimChangeAction.Restart)))
        assertEquals("""{"UserName":"3331234567","Password":"p"}""", json.toJson(LoginRequest("3331234567", "p")))
    }
}
