/*
 * Orders referral codes by a supplied comparator, then breaks ties by creation time so the later
 * code comes first.
 */
package referfriend

import com.selralin.cylatix.core.models.responses.ReferralCodeModel
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus

class ChainedReferralComparator(private val primary: Comparator<ReferralCodeModel>) : Comparator<ReferralCodeModel> {
  override fun compare(o1: ReferralCodeModel, o2: ReferralCodeModel): Int {
    var result = primary.compare(o1, o2)
    if (result == 0) {
      // Same status group: newer codes come first
      val first = when (o2.status) {
        ReferralCodeStatus.ACTIVE, ReferralCodeStatus.EXPIRED -> o2.createdOn
        else -> 0
      }

      val second = when (o1.status) {
        ReferralCodeStatus.ACTIVE, ReferralCodeStatus.EXPIRED -> o1.createdOn
        else -> 0
      }

      // The times are passed in swapped order. If o1 was created at 5 and o2 at 9, the result is
      // positive, so o1 sorts after o2. Statuses other than ACTIVE and EXPIRED count as 0.
      result = compareValues(first, second)
    }

    return result
  }
}
