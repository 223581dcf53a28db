package ne

import app.util.MaskFormatter
import app.util.MaskSlots

object a_2 {
    /** A mask formatter over the slots. */
    fun a(slots: MaskSlots) = MaskFormatter.create(slots)
}
