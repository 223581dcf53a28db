/*
 * Registers the app's screen ViewModels with Koin by pairing each ViewModel type with a definition
 * object from this package. The definitions shown here pull UnoRepository from the scope, and some
 * also read a typed parameter that the requesting screen supplies. Koin's viewModel DSL keeps one
 * instance per ViewModelStoreOwner and runs the definition again only when a new owner asks. The
 * module does nothing until it is loaded into Koin, and every dependency the definitions fetch
 * must be defined in some loaded module.
 */
package app.di

import app.api.ApiViewModel
import app.api.EmptyViewModel
import app.mitatia.ExtrasAndServicesViewModel
import app.mitatia.details.ExtrasDetailsViewModel
import app.telrorex.TelroRexSelectViewModel
import app.login.password.EnterPasswordViewModel
import app.main2.MainViewModel
import app.menu.MenuViewModel
import app.offerdetails.OfferDetailsViewModel
import app.norsavex.details.UnitsOfferDetailsViewModel
import app.otp.viewmodel.EnterOtpViewModel
import passcode.PinCodeViewModel
import app.payment.msisdn.PayMsisdnViewModel
import app.payment2.PayWebViewModel
import app.session.SessionViewModel
import app.settings.SettingsViewModel
import app.zalvilia.ZalviLiaInfoViewModel
import app.zalvilia.enterfiscalcode.EnterFiscalCodeViewModel
import app.syneto.EnterMsisdnViewModel
import app.simcard.SimCardNumberViewModel
import app.siminfo.SimInfoViewModel
import app.topup.entertopup.EnterTopUpAmountViewModel
import app.topup.voucher.EnterVoucherViewModel
import ui.zalvilia.kyc.KycVerificationViewModel
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel
import app.createpassword.LoginViewModel
import app.confirmpassword.ConfirmPasswordViewModel
import app.home.HomeViewModel
import notificationcenter.NotificationCenterViewModel
import altazo.AltaZoViewModel
import referfriend.ReferFriendViewModel
import security.OrderViewModel
import splash.SplashViewModel
import ui.availableoffers.AvailableOffersViewModel
import kotlin.Function1
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds both the declaration and the built module; the application must include module in its Koin
 * module list before any of these ViewModels can resolve.
 */
internal object DataModules {
    object DataModuleDefinition : Function1<Module, Unit> {
        /**
         * No definition here carries a qualifier, so all 34 are looked up by ViewModel type alone.
         */
        override fun invoke(x: Module) {
            x.viewModel<MainViewModel>(definition = ViewModelFactoryP0)
            x.viewModel<MenuViewModel>(definition = LoginViewModelDefinition)
            x.viewModel<EnterMsisdnViewModel>(definition = AccountViewModelDefinition)
            x.viewModel<EnterPasswordViewModel>(definition = NotificationViewModelDefinition)
            x.viewModel<HomeViewModel>(definition = SettingsViewModelDefinition)
            // Besides EnterOtpArgs, OtpViewModelFactory needs a CountdownController registered
            // under the "otp_timer_util" qualifier, so some loaded module must provide one under
            // that name.
            x.viewModel<EnterOtpViewModel>(definition = OtpViewModelFactory)
            // StatusViewModelFactory reads PasscodeParams from the request, so asking for
            // PinCodeViewModel without that parameter throws.
            x.viewModel<PinCodeViewModel>(definition = StatusViewModelFactory)
            x.viewModel<SplashViewModel>(definition = ViewModelFactoryL1)
            x.viewModel<SettingsViewModel>(definition = ViewModelFactoryM1)
            x.viewModel<OrderViewModel>(definition = OrderViewModelDefinition)
            x.viewModel<LoginViewModel>(definition = UserUseCaseDefinition)
            x.viewModel<ConfirmPasswordViewModel>(definition = OrderUseCaseDefinition)
            x.viewModel<SimInfoViewModel>(definition = CartDefinition)
            x.viewModel<ReferFriendViewModel>(definition = WalletViewModelDefinition)
            // ConfigViewModelFactory reads EnterTopUpAmountParameters from the request; like the
            // PayWebViewModel definition below, it fails unless the caller passes its typed
            // parameter.
            x.viewModel<EnterTopUpAmountViewModel>(definition = ConfigViewModelFactory)
            x.viewModel<EnterVoucherViewModel>(definition = ViewModelFactoryL0)
            x.viewModel<PayWebViewModel>(definition = ViewModelFactoryM0)
            x.viewModel<AvailableOffersViewModel>(definition = ViewModelFactoryN0)
            x.viewModel<ExtrasAndServicesViewModel>(definition = ViewModelFactoryO0)
            x.viewModel<ApiViewModel>(definition = ViewModelFactoryQ0)
            x.viewModel<SessionViewModel>(definition = SessionViewModelDefinition)
            x.viewModel<EmptyViewModel>(definition = EmptyViewModelDefinition)
            x.viewModel<NotificationCenterViewModel>(definition = ApiViewModelDefinition)
            x.viewModel<OfferDetailsViewModel>(definition = TransactionViewModelDefinition)
            x.viewModel<ExtrasDetailsViewModel>(definition = AuthViewModelDefinition)
            x.viewModel<UnitsOfferDetailsViewModel>(definition = SubscriptionViewModelDefinition)
            x.viewModel<UsageHistoryTemporaryViewModel>(definition = SettingsViewModelDefinition2)
            x.viewModel<EnterFiscalCodeViewModel>(definition = ProfileViewModelDefinition2)
            x.viewModel<ZalviLiaInfoViewModel>(definition = CartViewModelDefinition2)
            x.viewModel<SimCardNumberViewModel>(definition = ProfileViewModelDefinition)
            x.viewModel<TelroRexSelectViewModel>(definition = HomeViewModelDefinition)
            x.viewModel<AltaZoViewModel>(definition = ReportViewModelDefinition)
            x.viewModel<KycVerificationViewModel>(definition = CardViewModelDefinition)
            x.viewModel<PayMsisdnViewModel>(definition = CartViewModelDefinition)
        }

    }

    /**
     * ViewModel definitions are built only when a screen requests them, whatever createdAtStart
     * says.
     */
    val module = module(createdAtStart = false, moduleDeclaration = DataModuleDefinition)
}
