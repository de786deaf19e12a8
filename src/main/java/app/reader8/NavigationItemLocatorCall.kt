/*
 * Wraps one ReaderContentLocation check against a navigation item as a suspend lambda, so the call
 * can be passed around and run later.
 */
package app.reader8

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

class NavigationItemLocatorCall(
    private val comparator: ReaderContentLocation,
    private val navigationItem: ReaderPublicationNavigationItem,
    // Selects which comparison this lambda makes.
    private val caseIndex: Int
) : suspend () -> Any? {

    /**
     * The result is typed Any?, so callers must cast it to what the chosen method returns.
     */
    override suspend fun invoke(): Any? {
        // Indexes 0 to 4 pick isAfter, isBefore, contains, createRangeTo and equalsLocator; any
        // other value, negatives included, falls to intersects.
        return when (caseIndex) {
            0 -> {
                comparator.isAfter(
                    navigationItem
                )
            }
            1 -> {
                comparator.isBefore(
                    navigationItem
                )
            }
            2 -> {
                comparator.contains(
                    navigationItem
                )

            }
            3 -> {
                comparator.createRangeTo(
                    navigationItem
                )
            }
            4 -> {
                comparator.equalsLocator(
                    navigationItem
                )
            }
            else -> {
                comparator.intersects(
                    navigationItem
                )
            }
        }

    }
}
