/*
 * Sorts referral codes by status alone, with active first, expired last and any other status in
 * between.
 */
package referfriend

import com.selralin.cylatix.core.models.responses.ReferralCodeModel
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus

class ReferralStatusComparator : Comparator<ReferralCodeModel> {
  override fun compare(o1: ReferralCodeModel, o2: ReferralCodeModel): Int {
    val first = when(o1.status) {
      ReferralCodeStatus.ACTIVE -> -1
      ReferralCodeStatus.EXPIRED -> 1
      else -> 0
    }
    val second = when(o2.status) {
      ReferralCodeStatus.ACTIVE -> -1
      ReferralCodeStatus.EXPIRED -> 1
      else -> 0
    }
    // The ranks are -1, 0 and 1, and equal ranks return 0 so a chained comparator can break the
    // tie.
    return compareValues(first, second)
  }
}
