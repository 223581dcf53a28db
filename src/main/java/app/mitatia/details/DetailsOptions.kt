package app.mitatia.details

// An extra or service as an options list of their own would give them. The screen now reads the
// option from the subscription (fetchCoroutine); these declare only what the older lookup
// (fetchDetails, findExtra, findService) names.

/** Below this share left, in percent, an extra's progress is drawn without its gradient. */
const val THRESHOLD_FOR_DANGER_STATE = 10

/** A service's progress: always full. */
const val DEFAULT_PROGRESS = 1f

interface DetailsOption {
    fun getOptionId(): Int
    fun unused(): Boolean?
}

class Extra(
    val monthlyPrice: Double,
    val activationCost: Double?,
    val isRunningOut: Boolean?,
    val text: String?,
    val texts: Texts,
    private val optionId: Int,
    private val canDelete: Boolean?,
) : DetailsOption {
    class Texts(val units: Any?, val description: String?, val unitsLeft: String, val percentage: Int)

    override fun getOptionId() = optionId

    override fun unused() = canDelete
}

class Service(
    val name: String,
    val text: String?,
    val isRunningOut: Boolean?,
    private val optionId: Int,
    private val canDelete: Boolean?,
) : DetailsOption {
    override fun getOptionId() = optionId

    override fun unused() = canDelete
}
