/*
 * Orders notification items by transactionDate with the newest first, by comparing the second
 * item's date against the first's.
 */
package notificationcenter

import app.ui.notifications.NotificationHolder

class NotificationDateComparator : Comparator<NotificationHolder.Item> {
    override fun compare(o1: NotificationHolder.Item, o2: NotificationHolder.Item): Int {
        return o2.transactionDate.compareTo(o1.transactionDate)
    }
}
