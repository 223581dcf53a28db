/*
 * Implements the Repository navigation contract by turning each call into either a Task or a
 * ProviderFragmentFactory built around a small argument-holding factory object. Task methods only
 * wrap one factory with TaskFactory.create and do nothing else, except updateOrder and
 * filterByDate, which also register a listener. Dialog methods create a FragmentFactoryBuilder,
 * register a result listener on the injected Router under a fixed string key, and return the
 * builder, so the listener is in place before the caller shows anything. The Router is the only
 * shared state, and the key literal is the only link between a registration and the result that
 * reaches the caller's callback.
 */
package app.actions

import app.common.OptionFactory
import app.mitatia.ActivationResultLambda
import app.mitatia.details.ExtraDetailsHandler
import app.factory.FragmentFactory
import app.factory.ProviderFragmentFactory
import app.telrorex.PaymentChoiceLambda
import app.login.password.EffectHandler
import app.login.state.ActivationAction
import app.login.state.FlowOrigin
import app.login.state.OptionType
import app.login.state.PasscodeOperation
import app.login.state.PasswordPolicyFlag
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import app.norsavex.details.PurchaseResultHandler
import app.screens.Task
import app.screens.TaskFactory
import app.settings.LogoutResultHandler
import app.zalvilia.OrderPaymentAction
import app.zalvilia.SimCardNumberCallback
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import java.time.LocalDate
import java.time.LocalDateTime
import navigation.Repository
import navigation.Router
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import altazo.ConfirmOrderHandler
import passcode.PasscodeConfirmResultHandler
import passcode.PasscodeResultHandler
import passcode.PasscodeResultSwitchHandler
import security.BiometricDeleteResultHandler
import security.BiometricResultCallback
import security.BiometricResultHandler
import security.BiometricToggleResultHandler
import ui.availableoffers.OfferResultCallback
import ui.usagehistory.temporary.PaymentResultHandler

// Builds screens and dialogs; dialog results are delivered through result listeners on the router.
class AppNavigator : Repository, KoinComponent {
    /**
     * Resolved lazily by Koin's inject delegate, so the Router is looked up on first access; the
     * first listener registration fails at that point if no Router is bound in the Koin graph.
     */
    val resultRegistry: Router by inject()

    /**
     * PasswordScreenFactory is also built by sendMessage with the same msisdn and first argument
     * 1; the integer 0 here is the only difference between the two constructions.
     */
    override fun findByCode(msisdn: String): Task =
        TaskFactory.create(
            PasswordScreenFactory(0, msisdn)
        )

    /**
     * ResponseMapper is built four times in this class, with 0 here, 1 in openSettings, 2 in pause
     * and 3 in openSection; the integer alone separates those calls.
     */
    override fun fetchAll(): Task =
        TaskFactory.create(
            ResponseMapper(0)
        )

    override fun confirmOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task =
        TaskFactory.create(
            MultiTaskHandler(0, order)
        )

    /**
     * Order matters: the builder is created first because the same instance is both handed to
     * ResultDispatcher and returned to the caller.
     */
    override fun requestPayment(onConfirm: BiometricToggleResultHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PlatformHelper(5))

        // Registration happens even when onConfirm is null; the nullable handler is passed on
        // unchanged.
        resultRegistry.setResultListener(
            "EnableBiometryBottomSheetFragment.key_dialog_result",
            ResultDispatcher(onConfirm, builder, 1)
        )
        return builder
    }

    override fun submitForm(
        msisdn: String,
        password: String,
        otpCode: String,
        passwordFlow: PasscodeOperation
    ): Task =
        TaskFactory.create(
            ConfirmPasswordFactory(
                msisdn,
                password,
                otpCode,
                passwordFlow
            )
        )

    /**
     * ResultDispatcher3 gets 0 here and 1 in searchNearby, so the two registrations differ by key,
     * listener type and that integer.
     */
    override fun startFlow(listener: LogoutResultHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(InstallerInfoProvider(4))

        resultRegistry.setResultListener(
            "LogoutBottomSheetFragment.key_dialog_result",
            ResultDispatcher3(listener, builder, 0)
        )
        return builder
    }

    override fun refresh(): Task =
        TaskFactory.create(
            PlatformHelper(1)
        )

    override fun reload(): Task =
        TaskFactory.create(
            InstallerInfoProvider(3)
        )

    /**
     * All four values go into ExtraBottomSheetFactory unchanged; no coordinate range or extraData
     * content is checked here.
     */
    override fun searchNearby(
        latitude: Double,
        longitude: Double,
        extraData: String,
        needsExpansion: Boolean,
        listener: PurchaseResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ExtraBottomSheetFactory(latitude, longitude, extraData, needsExpansion))

        resultRegistry.setResultListener(
            "IxveLorBottomSheet.key_dialog_result",
            ResultDispatcher3(listener, builder, 1)
        )
        return builder
    }

    /**
     * CursorMapper takes 3 here; clearCache, finishSession, stop and handleError use 0, 1, 2 and
     * 4.
     */
    override fun saveRecord(
        onConfirm: PasscodeResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(CursorMapper(3))

        resultRegistry.setResultListener(
            "BiometryPropositionBottomSheetFragment.key_dialog_result",
            ApplyResultDispatcher(onConfirm, builder, 0)
        )
        return builder
    }

    override fun clearCache(): Task =
        TaskFactory.create(
            CursorMapper(0)
        )

    /**
     * Unlike most Task methods, this one also registers a listener, so the same listener reaches
     * both the screen task and the forwarder below.
     */
    override fun updateOrder(
        order: ValidateFiscalCodeResponse.PendingOrders,
        operator: String?,
        listener: SimCardNumberCallback?
    ): Task {
        val delegate = TaskFactory.create(ScreenBuilderTask(order, operator, listener))

        // StringResultForwarder receives only the listener, without the task or an integer, so
        // nothing but the key ties the result to this task.
        resultRegistry.setResultListener(
            "sim_card_number_fragment_result_key",
            StringResultForwarder(listener)
        )
        return delegate
    }

    override fun logout(): Task =
        TaskFactory.create(
            PlatformHelper(0)
        )

    override fun openSection(
        onConfirm: BiometricResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ResponseMapper(3))

        resultRegistry.setResultListener(
            "ChangePasswordBottomSheetFragment.key_dialog_result",
            ResultDispatcher2(onConfirm, builder, 2)
        )
        return builder
    }

    /**
     * ActionDispatcher gets 1 with a PendingOrders here and 0 with a nullable FlowOrigin in
     * selectOption, so the integer goes with a different second-argument type.
     */
    override fun cancelOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task =
        TaskFactory.create(
            ActionDispatcher(1, order)
        )

    /**
     * position is forwarded as is; no range or negative check happens before
     * FragmentFactoryRegistry gets it.
     */
    override fun loadPage(position: Int): Task =
        TaskFactory.create(
            FragmentFactoryRegistry(position)
        )

    /**
     * This key ends in upper-case KEY_DIALOG_RESULT while most keys here use key_dialog_result;
     * string keys are case-sensitive, so the producer must use exactly this casing.
     */
    override fun deleteAccount(onConfirm: BiometricDeleteResultHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ParserAndMapper(2))

        // ResultForwarder3 gets 3 here, 1 in calculateRoute, 2 in openDetail and 0 in
        // buildRequest.
        resultRegistry.setResultListener(
            "DeleteAccountBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultForwarder3(onConfirm, builder, 3)
        )
        return builder
    }

    /**
     * label may be null and is passed to ActivateBottomSheetFactory unchanged, together with the
     * coordinates and type.
     */
    override fun calculateRoute(
        latitude: Double,
        longitude: Double,
        type: OptionType,
        label: CharSequence?,
        callback: ActivationResultLambda?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ActivateBottomSheetFactory(latitude, longitude, type, label))

        resultRegistry.setResultListener(
            "ActivateBottomSheetFragment.key_dialog_result",
            ResultForwarder3(callback, builder, 1)
        )
        return builder
    }

    /**
     * ParserAndMapper is built with 0 here, 1 in openDetail and 2 in deleteAccount.
     */
    override fun start(): Task =
        TaskFactory.create(
            ParserAndMapper(0)
        )

    override fun selectOption(optionType: FlowOrigin?): Task =
        TaskFactory.create(
            ActionDispatcher(0, optionType)
        )

    override fun openDetail(listener: BiometricResultCallback?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ParserAndMapper(1))

        resultRegistry.setResultListener(
            "DeletePasscodeBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultForwarder3(listener, builder, 2)
        )
        return builder
    }

    /**
     * scheduledDate is nullable and forwarded without a default, so a null date reaches
     * UnitsOfferDetailsFactory as is.
     */
    override fun bookSlot(
        latitude: Double,
        longitude: Double,
        scheduledDate: LocalDateTime?,
        dataType: ProductType,
        offerStatus: SubscriptionStatus
    ): Task =
        TaskFactory.create(
            UnitsOfferDetailsFactory(latitude, longitude, scheduledDate, dataType, offerStatus)
        )

    /**
     * One of five CursorMapper constructions, with the values 0 through 4 each used once in this
     * class.
     */
    override fun stop(): Task =
        TaskFactory.create(
            CursorMapper(2)
        )

    override fun updateLocation(latitude: Double, longitude: Double): Task =
        TaskFactory.create(
            TopUpScreenFactory(latitude, longitude)
        )

    override fun resume(): Task =
        TaskFactory.create(
            InstallerInfoProvider(2)
        )

    override fun pause(): Task =
        TaskFactory.create(
            ResponseMapper(2)
        )

    /**
     * latitude and longitude are nullable here, unlike searchNearby, and handler is an untyped
     * (Any?, Any?) lambda, so argument types are not checked at compile time.
     */
    override fun computeQuote(
        latitude: Double?,
        longitude: Double?,
        optionType: OptionType,
        item: ActivationAction?,
        isActivate: Boolean,
        handler: ((Any?, Any?) -> Unit)?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(OptionBottomSheetFactory(latitude, longitude, optionType, item, isActivate))

        // ResultDispatcher2 gets 3 here, 2 in openSection, 0 in openSettings and 1 in findNearest.
        resultRegistry.setResultListener(
            "ActionWithOptionBottomSheet.key_dialog_result",
            ResultDispatcher2(handler, builder, 3)
        )
        return builder
    }

    override fun saveDraft(listener: PasscodeResultSwitchHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PlatformHelper(2))

        resultRegistry.setResultListener(
            "LoginByPasswordBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultDispatcher(listener, builder, 0)
        )
        return builder
    }

    /**
     * from and to are not compared, so a range with to before from is passed on unchecked.
     */
    override fun filterByDate(
        from: LocalDate,
        to: LocalDate,
        listener: PaymentResultHandler?
    ): Task {
        // ScreenArgsFactory takes (from, 1, to) here but (url, 0, order) in rejectOrder; the
        // middle integer is the constant difference between the two.
        val delegate = TaskFactory.create(ScreenArgsFactory(from, 1, to))

        // ApplyResultDispatcher receives the returned Task rather than a fragment builder, which
        // is the one place a Task is handed to a dispatcher.
        resultRegistry.setResultListener(
            "DatePickerFragment.key_fragment_result",
            ApplyResultDispatcher(listener, delegate, 3)
        )
        return delegate
    }

    override fun setQuantity(optionType: OptionType, quantity: Int): Task =
        TaskFactory.create(
            ExtrasDetailsFactory(optionType, quantity)
        )

    /**
     * Uses the four-argument ScreenBuilderTask form with a trailing 0, while updateOrder uses a
     * three-argument form with the order, operator and listener.
     */
    override fun login(
        msisdn: String,
        otpCode: String,
        passwordFlow: PasscodeOperation
    ): Task =
        TaskFactory.create(
            ScreenBuilderTask(msisdn, otpCode, passwordFlow, 0)
        )

    override fun close(): Task =
        TaskFactory.create(
            InstallerInfoProvider(1)
        )

    override fun buildRequest(
        flow: PasswordPolicyFlag?,
        listener: EffectHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(OptionFactory(1, flow))

        resultRegistry.setResultListener(
            "LoginBottomSheetFragment.key_dialog_result",
            ResultForwarder3(listener, builder, 0)
        )
        return builder
    }

    override fun toggleFlag(
        isDeleting: Boolean,
        handler: ExtraDetailsHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(DeleteExtraSheetFactory(isDeleting))

        resultRegistry.setResultListener(
            "DeleteExtraPropositionBottomSheet.key_dialog_result",
            ResultDispatcher(handler, builder, 2)
        )
        return builder
    }

    /**
     * ResultForwarder2 receives only onConfirm, not the composite or the builder, so the key alone
     * links the result to this screen.
     */
    override fun register(
        msisdn: String,
        price: String,
        onConfirm: ConfirmOrderHandler?
    ): ProviderFragmentFactory {
        // msisdn and price are both plain Strings placed in the positions (msisdn, 0, price), so
        // swapping them would still compile.
        val composite = CompositeTask(msisdn, 0, price)
        val builder = FragmentFactory.FragmentFactoryBuilder.create(composite)

        resultRegistry.setResultListener(
            "paid_msisdn_number_result_key",
            ResultForwarder2(onConfirm)
        )
        return builder
    }

    override fun confirmPayment(order: ValidateFiscalCodeResponse.PendingOrders, price: String): Task =
        TaskFactory.create(
            PendingOrderAction(order, 0, price)
        )

    override fun rejectOrder(order: ValidateFiscalCodeResponse.PendingOrders, url: String): Task =
        TaskFactory.create(
            ScreenArgsFactory(url, 0, order)
        )

    override fun createOrderAction(
        msisdn: String?,
        price: String?,
        evaluator: OrderPaymentAction?
    ): ProviderFragmentFactory {
        // msisdn and price may both be null and are passed on unchecked. The result for
        // choose_number_result_key reaches the evaluator through ResultForwarder4 alone.
        val composite = InsetsApplier(msisdn, price)
        val builder = FragmentFactory.FragmentFactoryBuilder.create(composite)

        resultRegistry.setResultListener(
            "choose_number_result_key",
            ResultForwarder4(evaluator)
        )
        return builder
    }

    /**
     * Five String parameters go to PayWebViewFactory in the same order, so a swapped argument
     * compiles silently; keep the order identical on both sides.
     */
    override fun verifyCode(
        url: String,
        acceptUrl: String,
        cancelUrl: String,
        declineUrl: String,
        postObject: String
    ): Task =
        TaskFactory.create(
            PayWebViewFactory(url, acceptUrl, cancelUrl, declineUrl, postObject)
        )

    override fun loadProfile(): Task =
        TaskFactory.create(
            PlatformHelper(3)
        )

    /**
     * The star-projected list carries no element type, so OptionFactory receives its entries
     * untyped.
     */
    override fun saveAll(ordersList: List<*>): Task =
        TaskFactory.create(
            OptionFactory(2, ordersList)
        )

    override fun openSettings(
        onConfirm: PasscodeConfirmResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ResponseMapper(1))

        resultRegistry.setResultListener(
            "ForgotPasscodeBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultDispatcher2(onConfirm, builder, 0)
        )
        return builder
    }

    /**
     * handler is an untyped (Any?, Any?) lambda, passed as is with the integer 2.
     */
    override fun handleError(
        handler: ((Any?, Any?) -> Unit)?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(CursorMapper(4))

        resultRegistry.setResultListener(
            "PasscodePropositionBottomSheetFragment.key_dialog_result",
            ApplyResultDispatcher(handler, builder, 2)
        )
        return builder
    }

    /**
     * PlatformHelper is built six times in this class, with 0 in logout, 1 in refresh, 2 in
     * saveDraft, 3 in loadProfile, 4 here and 5 in requestPayment.
     */
    override fun reset(): Task =
        TaskFactory.create(
            PlatformHelper(4)
        )

    override fun estimatePrice(
        latitude: Double?,
        longitude: Double?,
        actionType: ActivationAction?,
        callback: ((Any?, Any?) -> Unit)?
    ): ProviderFragmentFactory {
        // All three inputs are nullable and reach DeferredAction without defaults or checks.
        val delegate = DeferredAction(latitude, longitude, actionType)

        val builder = FragmentFactory.FragmentFactoryBuilder.create(delegate)

        resultRegistry.setResultListener(
            "LorvoBexBottomSheet.key_dialog_result",
            ApplyResultDispatcher(callback, builder, 1)
        )
        return builder
    }

    /**
     * price and simCardNumber are both Strings passed in that order, so swapping them compiles
     * without error.
     */
    override fun trackOrder(
        order: ValidateFiscalCodeResponse.PendingOrders,
        price: String,
        simCardNumber: String
    ): Task =
        TaskFactory.create(
            TelroRexSelectFactory(order, price, simCardNumber)
        )

    override fun sendMessage(
        msisdn: String,
        callback: PaymentChoiceLambda?
    ): ProviderFragmentFactory {
        // Same factory class as findByCode, built with 1 instead of 0.
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PasswordScreenFactory(1, msisdn))

        // As in register and createOrderAction, this forwarder takes only the callback. The key is a
        // plain result key rather than a dialog-fragment key.
        resultRegistry.setResultListener(
            "free_msisdn_number_result_key",
            ResultForwarder(callback)
        )
        return builder
    }

    override fun findNearest(
        latitude: Double,
        longitude: Double,
        listener: OfferResultCallback?
    ): ProviderFragmentFactory {
        val delegate = ActivateOfferFragmentFactory(latitude, longitude)

        val builder = FragmentFactory.FragmentFactoryBuilder.create(delegate)

        // Registered with the same dispatcher class as openSection, computeQuote and openSettings,
        // told apart here by the key and the integer 1.
        resultRegistry.setResultListener(
            "ActivateOfferBottomSheetFragment.key_dialog_result",
            ResultDispatcher2(listener, builder, 1)
        )
        return builder
    }

    /**
     * InstallerInfoProvider takes 0 here, 1 in close, 2 in resume, 3 in reload and 4 in startFlow.
     */
    override fun sync(): Task =
        TaskFactory.create(
            InstallerInfoProvider(0)
        )

    /**
     * A null id is accepted and forwarded to ConfigCallback unchanged.
     */
    override fun deleteItem(id: String?): Task =
        TaskFactory.create(
            ConfigCallback(0, id)
        )

    override fun finishSession(): Task =
        TaskFactory.create(
            CursorMapper(1)
        )

    /**
     * offerId is a Long while the other ids in this class are Strings, and it goes straight to
     * EnterOtpScreenFactory with the msisdn and flow.
     */
    override fun extendLease(
        msisdn: String,
        offerId: Long,
        passwordFlow: PasscodeOperation
    ): Task {
        return TaskFactory.create(
            EnterOtpScreenFactory(msisdn, offerId, passwordFlow)
        )
    }
}
