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
class AppNavigator : KoinComponent {
    /**
     * Resolved from Koin on first access through by inject(), so a Router must be registered
     * before any method that sets a result listener runs. Every listener in this class is set on
     * this one instance.
     */
    val resultRegistry: Router by inject()

    /**
     * findByCode and sendMessage both build PasswordScreenFactory from the msisdn. Only the
     * integer differs, and only sendMessage also registers a result listener.
     */
    fun findByCode(msisdn: String): Task =
        TaskFactory.create(
            PasswordScreenFactory(0, msisdn)
        )

    fun fetchAll(): Task =
        TaskFactory.create(
            ResponseMapper(0)
        )

    fun confirmOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task =
        TaskFactory.create(
            MultiTaskHandler(0, order)
        )

    fun requestPayment(onConfirm: BiometricToggleResultHandler?): ProviderFragmentFactory {
        // Dialog methods keep one order: create the builder, set the result listener, then return
        // the builder. The listener is therefore in place before the caller can show the dialog,
        // so its result has somewhere to go.
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PlatformHelper(5))

        // The key must match the one the dialog posts its result under, character by character.
        // Keys differ in case between dialogs (key_dialog_result and KEY_DIALOG_RESULT), so copy
        // each one exactly as written.
        resultRegistry.setResultListener(
            "EnableBiometryBottomSheetFragment.key_dialog_result",
            ResultDispatcher(onConfirm, builder, 1)
        )
        return builder
    }

    fun submitForm(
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

    fun startFlow(listener: LogoutResultHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(InstallerInfoProvider(4))

        resultRegistry.setResultListener(
            "LogoutBottomSheetFragment.key_dialog_result",
            ResultDispatcher3(listener, builder, 0)
        )
        return builder
    }

    /**
     * The integer is the only thing that differs between this call and the other PlatformHelper
     * calls here (0 to 5). Keep each value as it is, since it alone separates these destinations.
     */
    fun refresh(): Task =
        TaskFactory.create(
            PlatformHelper(1)
        )

    fun reload(): Task =
        TaskFactory.create(
            InstallerInfoProvider(3)
        )

    fun searchNearby(
        latitude: Double,
        longitude: Double,
        extraData: String,
        needsExpansion: Boolean,
        listener: PurchaseResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ExtraBottomSheetFactory(latitude, longitude, extraData, needsExpansion))

        // ResultDispatcher3 is also used by startFlow. The dispatcher's trailing integer (1 here,
        // 0 there) is the only thing separating the two registrations, so keep it paired with this
        // key.
        resultRegistry.setResultListener(
            "IxveLorBottomSheet.key_dialog_result",
            ResultDispatcher3(listener, builder, 1)
        )
        return builder
    }

    fun saveRecord(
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

    fun clearCache(): Task =
        TaskFactory.create(
            CursorMapper(0)
        )

    fun updateOrder(
        order: ValidateFiscalCodeResponse.PendingOrders,
        operator: String?,
        listener: SimCardNumberCallback?
    ): Task {
        // The task is created before the listener is set. The same listener goes both into the
        // screen arguments and into the forwarder for the SIM card number key, so it can be
        // reached by either path.
        val delegate = TaskFactory.create(ScreenBuilderTask(order, operator, listener))

        resultRegistry.setResultListener(
            "sim_card_number_fragment_result_key",
            StringResultForwarder(listener)
        )
        return delegate
    }

    fun logout(): Task =
        TaskFactory.create(
            PlatformHelper(0)
        )

    fun openSection(
        onConfirm: BiometricResultHandler?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ResponseMapper(3))

        // Several dispatcher types take a listener, the builder and an integer. Keep each integer
        // with its key and dispatcher type exactly as paired here. Moving a value to another
        // registration changes which listener path that dialog uses.
        resultRegistry.setResultListener(
            "ChangePasswordBottomSheetFragment.key_dialog_result",
            ResultDispatcher2(onConfirm, builder, 2)
        )
        return builder
    }

    fun cancelOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task =
        TaskFactory.create(
            ActionDispatcher(1, order)
        )

    fun loadPage(position: Int): Task =
        TaskFactory.create(
            FragmentFactoryRegistry(position)
        )

    fun deleteAccount(onConfirm: BiometricDeleteResultHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ParserAndMapper(2))

        resultRegistry.setResultListener(
            "DeleteAccountBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultForwarder3(onConfirm, builder, 3)
        )
        return builder
    }

    fun calculateRoute(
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

    fun start(): Task =
        TaskFactory.create(
            ParserAndMapper(0)
        )

    fun selectOption(optionType: FlowOrigin?): Task =
        TaskFactory.create(
            ActionDispatcher(0, optionType)
        )

    fun openDetail(listener: BiometricResultCallback?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(ParserAndMapper(1))

        resultRegistry.setResultListener(
            "DeletePasscodeBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultForwarder3(listener, builder, 2)
        )
        return builder
    }

    fun bookSlot(
        latitude: Double,
        longitude: Double,
        scheduledDate: LocalDateTime?,
        dataType: ProductType,
        offerStatus: SubscriptionStatus
    ): Task =
        TaskFactory.create(
            UnitsOfferDetailsFactory(latitude, longitude, scheduledDate, dataType, offerStatus)
        )

    fun stop(): Task =
        TaskFactory.create(
            CursorMapper(2)
        )

    fun updateLocation(latitude: Double, longitude: Double): Task =
        TaskFactory.create(
            TopUpScreenFactory(latitude, longitude)
        )

    fun resume(): Task =
        TaskFactory.create(
            InstallerInfoProvider(2)
        )

    fun pause(): Task =
        TaskFactory.create(
            ResponseMapper(2)
        )

    /**
     * handler receives two Any? values, so nothing here checks the result types. The receiver must
     * cast them. The same applies to handleError and estimatePrice.
     */
    fun computeQuote(
        latitude: Double?,
        longitude: Double?,
        optionType: OptionType,
        item: ActivationAction?,
        isActivate: Boolean,
        handler: ((Any?, Any?) -> Unit)?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(OptionBottomSheetFactory(latitude, longitude, optionType, item, isActivate))

        resultRegistry.setResultListener(
            "ActionWithOptionBottomSheet.key_dialog_result",
            ResultDispatcher2(handler, builder, 3)
        )
        return builder
    }

    fun saveDraft(listener: PasscodeResultSwitchHandler?): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PlatformHelper(2))

        resultRegistry.setResultListener(
            "LoginByPasswordBottomSheetFragment.KEY_DIALOG_RESULT",
            ResultDispatcher(listener, builder, 0)
        )
        return builder
    }

    fun filterByDate(
        from: LocalDate,
        to: LocalDate,
        listener: PaymentResultHandler?
    ): Task {
        // Unlike the dialog methods, the dispatcher here receives the Task rather than a fragment
        // builder, and that same Task is returned. Its arguments run from, then 1, then to.
        // rejectOrder builds the same factory type with 0 in the middle position.
        val delegate = TaskFactory.create(ScreenArgsFactory(from, 1, to))

        resultRegistry.setResultListener(
            "DatePickerFragment.key_fragment_result",
            ApplyResultDispatcher(listener, delegate, 3)
        )
        return delegate
    }

    fun setQuantity(optionType: OptionType, quantity: Int): Task =
        TaskFactory.create(
            ExtrasDetailsFactory(optionType, quantity)
        )

    fun login(
        msisdn: String,
        otpCode: String,
        passwordFlow: PasscodeOperation
    ): Task =
        TaskFactory.create(
            ScreenBuilderTask(msisdn, otpCode, passwordFlow, 0)
        )

    fun close(): Task =
        TaskFactory.create(
            InstallerInfoProvider(1)
        )

    fun buildRequest(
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

    fun toggleFlag(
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

    fun register(
        msisdn: String,
        price: String,
        onConfirm: ConfirmOrderHandler?
    ): ProviderFragmentFactory {
        // Only the msisdn and price go into the screen. ResultForwarder2 below receives just the
        // callback and, unlike the dispatchers, gets no builder.
        val composite = CompositeTask(msisdn, 0, price)
        val builder = FragmentFactory.FragmentFactoryBuilder.create(composite)

        resultRegistry.setResultListener(
            "paid_msisdn_number_result_key",
            ResultForwarder2(onConfirm)
        )
        return builder
    }

    fun confirmPayment(order: ValidateFiscalCodeResponse.PendingOrders, price: String): Task =
        TaskFactory.create(
            PendingOrderAction(order, 0, price)
        )

    fun rejectOrder(order: ValidateFiscalCodeResponse.PendingOrders, url: String): Task =
        TaskFactory.create(
            ScreenArgsFactory(url, 0, order)
        )

    fun changePassword(
        default_price: String?,
        msisdn: String?,
        listener: OrderPaymentAction?
    ): ProviderFragmentFactory {
        // default_price and msisdn may both be null and are passed on unchecked. The result for
        // choose_number_result_key reaches the listener through ResultForwarder4 alone.
        val composite = InsetsApplier(default_price, msisdn)
        val builder = FragmentFactory.FragmentFactoryBuilder.create(composite)

        resultRegistry.setResultListener(
            "choose_number_result_key",
            ResultForwarder4(listener)
        )
        return builder
    }

    fun verifyCode(
        url: String,
        acceptUrl: String,
        cancelUrl: String,
        declineUrl: String,
        postObject: String
    ): Task =
        TaskFactory.create(
            PayWebViewFactory(url, acceptUrl, cancelUrl, declineUrl, postObject)
        )

    fun loadProfile(): Task =
        TaskFactory.create(
            PlatformHelper(3)
        )

    /**
     * ordersList is untyped (List<*>), so OptionFactory gets no element type from this call. The
     * same factory also builds the login sheet in buildRequest, with 1 instead of 2.
     */
    fun saveAll(ordersList: List<*>): Task =
        TaskFactory.create(
            OptionFactory(2, ordersList)
        )

    fun openSettings(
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

    fun handleError(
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

    fun reset(): Task =
        TaskFactory.create(
            PlatformHelper(4)
        )

    fun estimatePrice(
        latitude: Double?,
        longitude: Double?,
        actionType: ActivationAction?,
        callback: ((Any?, Any?) -> Unit)?
    ): ProviderFragmentFactory {
        val delegate = DeferredAction(latitude, longitude, actionType)

        val builder = FragmentFactory.FragmentFactoryBuilder.create(delegate)

        resultRegistry.setResultListener(
            "LorvoBexBottomSheet.key_dialog_result",
            ApplyResultDispatcher(callback, builder, 1)
        )
        return builder
    }

    fun trackOrder(
        order: ValidateFiscalCodeResponse.PendingOrders,
        price: String,
        simCardNumber: String
    ): Task =
        TaskFactory.create(
            TelroRexSelectFactory(order, price, simCardNumber)
        )

    fun sendMessage(
        msisdn: String,
        callback: PaymentChoiceLambda?
    ): ProviderFragmentFactory {
        val builder = FragmentFactory.FragmentFactoryBuilder
            .create(PasswordScreenFactory(1, msisdn))

        // As in register and changePassword, this forwarder takes only the callback. The key is a
        // plain result key rather than a dialog-fragment key.
        resultRegistry.setResultListener(
            "free_msisdn_number_result_key",
            ResultForwarder(callback)
        )
        return builder
    }

    fun findNearest(
        latitude: Double,
        longitude: Double,
        listener: OfferResultCallback?
    ): ProviderFragmentFactory {
        val delegate = ActivateOfferFragmentFactory(latitude, longitude)

        val builder = FragmentFactory.FragmentFactoryBuilder.create(delegate)

        resultRegistry.setResultListener(
            "ActivateOfferBottomSheetFragment.key_dialog_result",
            ResultDispatcher2(listener, builder, 1)
        )
        return builder
    }

    fun sync(): Task =
        TaskFactory.create(
            InstallerInfoProvider(0)
        )

    fun deleteItem(id: String?): Task =
        TaskFactory.create(
            ConfigCallback(0, id)
        )

    fun finishSession(): Task =
        TaskFactory.create(
            CursorMapper(1)
        )

    fun extendLease(
        msisdn: String,
        offerId: Long,
        passwordFlow: PasscodeOperation
    ): Task {
        return TaskFactory.create(
            EnterOtpScreenFactory(msisdn, offerId, passwordFlow)
        )
    }

    // The routes under the names their callers use (see ROUTES.md); each alias calls the route above.
    fun enterPasswordDirection(msisdn: String) = findByCode(msisdn)
    val simInfoRoute get() = fetchAll()
    fun toZalviLia(order: ValidateFiscalCodeResponse.PendingOrders) = confirmOrder(order)
    fun biometricToggle() = refresh()
    val settingsRoute get() = reload()
    fun toWelcome() = clearCache()
    fun paymentAction(value: ValidateFiscalCodeResponse.PendingOrders, operator: String?, listener: SimCardNumberCallback?) = updateOrder(value, operator, listener)
    fun zalviLiaDirection() = logout()
    fun pendingOrderAction(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    fun orderScreen(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    fun directionsForMnp(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    fun paymentScreen(amount: Int) = loadPage(amount)
    fun toApply(origin: FlowOrigin?) = selectOption(origin)
    fun createScreen(origin: FlowOrigin?) = selectOption(origin)
    val referAFriendRoute get() = stop()
    val offersRoute get() = resume()
    val usageHistoryRoute get() = pause()
    fun fetchPayments(from: LocalDate, to: LocalDate, listener: PaymentResultHandler?) = filterByDate(from, to, listener)
    val extrasRoute get() = close()
    fun chooseNumberScreen(order: ValidateFiscalCodeResponse.PendingOrders, price: String) = confirmPayment(order, price)
    val notificationCenterRoute get() = loadProfile()
    fun toSelectOrder(orders: List<*>) = saveAll(orders)
    fun voucherScreen() = reset()
    fun telroRexSelectScreen(order: ValidateFiscalCodeResponse.PendingOrders, price: String, simCardNumber: String) = trackOrder(order, price, simCardNumber)
    fun directionsWithSimCard(order: ValidateFiscalCodeResponse.PendingOrders, price: String, simCardNumber: String) = trackOrder(order, price, simCardNumber)
    fun read(id: String?) = deleteItem(id)
    fun route(id: String?) = deleteItem(id)
    fun routeFor(phone: String?) = deleteItem(phone)
    fun logoutRoute(id: String?) = deleteItem(id)
    fun createResult(id: String?) = deleteItem(id)
    fun createRoute(id: String?) = deleteItem(id)
    fun defaultAction(id: String?) = deleteItem(id)
    fun targetFor(id: String?) = deleteItem(id)
    fun resultScreen(id: String?) = deleteItem(id)
    fun rootDestination(id: String?) = deleteItem(id)
    fun mainScreen(id: String?) = deleteItem(id)
    fun finishSession(id: String?) = deleteItem(id)
    fun createRetry() = deleteItem(null)
    fun toMain() = finishSession()
    fun mainScreen() = finishSession()
    fun defaultScreen() = finishSession()
    fun nextScreen() = finishSession()
    val nextScreen get() = finishSession()
    fun rootScreen() = finishSession()
    fun target() = finishSession()
    fun retryScreen() = finishSession()
    fun defaultDestination() = finishSession()
    fun y() = finishSession()
    fun otpDirection(msisdn: String, offerId: Long, passwordFlow: PasscodeOperation) = extendLease(msisdn, offerId, passwordFlow)
    fun createOtpRequest(msisdn: String, offerId: Long, passwordFlow: PasscodeOperation) = extendLease(msisdn, offerId, passwordFlow)
    fun confirmLogout(listener: LogoutResultHandler?) = startFlow(listener)
    fun purchaseBottomSheet(latitude: Double, longitude: Double, extraData: String, needsExpansion: Boolean, listener: PurchaseResultHandler?) = searchNearby(latitude, longitude, extraData, needsExpansion, listener)
    fun biometrySetupScreen(onConfirm: PasscodeResultHandler?) = saveRecord(onConfirm)
    fun openConfirmation(onConfirm: BiometricDeleteResultHandler?) = deleteAccount(onConfirm)
    fun confirmScreen(listener: PasscodeResultSwitchHandler?) = saveDraft(listener)
    @Suppress("UNCHECKED_CAST")
    fun createDialog(create: Function2<*, *, Unit>?) = handleError(create as ((Any?, Any?) -> Unit)?)
    fun createEvent(flow: PasswordPolicyFlag?, listener: EffectHandler?) = buildRequest(flow, listener)
    fun createOrderAction(msisdn: String?, price: String?, evaluator: OrderPaymentAction?) = changePassword(msisdn, price, evaluator)
    fun messageScreen(onConfirm: PasscodeConfirmResultHandler?) = openSettings(onConfirm)
    fun telroRexConfirmDialog(msisdn: String, callback: PaymentChoiceLambda?) = sendMessage(msisdn, callback)
}
