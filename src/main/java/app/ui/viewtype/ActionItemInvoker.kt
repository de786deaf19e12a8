/*
 * Turns a publication item and a numeric action type into a single callback call, and can be
 * passed wherever a no-argument function is expected.
 */
package app.ui.viewtype

import app.publication.ui.DeleteItemAction
import app.publication.ui.ItemInfoAction
import app.publication.ui.MarkFinishedAction
import app.publication.ui.MarkUnreadAction
import app.publication.ui.OpenItemAction
import app.publication.ui.RemoveFromLibraryAction
import app.publication.ui.ShareItemAction
import app.publication.ui.ShowDetailsAction
import publication.Finished
import publication.PublicationItem

class ActionItemInvoker(
    private val callback: (Any) -> Unit,
    private val publicationItem: PublicationItem,
    private val actionType: Int
) : () -> Unit {

    /**
     * Fixes the type at 4, the branch that chooses between the finished and unread actions.
     */
    constructor(ipublication: PublicationItem, callback: (Any) -> Unit) : this(
        callback = callback,
        publicationItem = ipublication,
        actionType = 4
    )

    // actionType selects which value is handed to the callback.
    override fun invoke() {
        when (actionType) {
            // These four types send the item itself rather than an action wrapper.
            0,
            1,
            2,
            3 -> callback(publicationItem)

            4 -> {
                // The status is read when invoke runs, not at construction. A finished item yields
                // the unread action, and any other status yields the finished one.
                val isFinished = publicationItem.readStatusBook is Finished
                val action = when (isFinished) {
                    true -> MarkUnreadAction(publicationItem)
                    false -> MarkFinishedAction(publicationItem)
                }
                callback(action)
            }

            5 -> callback(ShowDetailsAction(publicationItem))
            6 -> callback(DeleteItemAction(publicationItem))
            7 -> callback(ShareItemAction(publicationItem))
            8 -> callback(RemoveFromLibraryAction(publicationItem))
            // Any type outside 0 to 9, such as a negative one, falls through to the info action
            // below.
            9 -> callback(OpenItemAction(publicationItem))


            else -> callback(ItemInfoAction(publicationItem))
        }
    }

}
