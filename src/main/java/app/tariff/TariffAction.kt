/*
 * Tariff actions: four carry a full TariffInfo, and SelectTariff carries only a plan name.
 */
package app.tariff

sealed class TariffAction {
    class ShowInfo(val info: TariffInfo): TariffAction()
    class ShowDetails(val info: TariffInfo): TariffAction()
    class SelectTariff(val tariffPlanName: CharSequence): TariffAction()
    class ShowLoading(val info: TariffInfo): TariffAction()
    class ShowError(val info: TariffInfo): TariffAction()
}
