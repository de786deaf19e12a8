/*
 * Implements a callback whose behavior is chosen by type. Most types write accessibility semantics
 * built from value onto a SemanticsPropertyReceiver; the others delete rows matching value from a
 * SQL table through a SqlConnection. The argument to invoke must be the kind that type expects, or
 * the cast throws ClassCastException. Any type not listed, including negative numbers and numbers
 * above 28, falls into the highlights delete.
 */
package app.ui2

import callback.ResultCallback
import sqlite.SqlConnection
import semantics.SemanticsHelper
import semantics.SemanticsPropertyHolder
import semantics.SemanticsPropertyReceiver

/**
 * value is the description or state text for semantics types, and the key bound into the WHERE
 * clause for delete types.
 */
class SemanticsAction(
    val value: String,
    val type: Int
) : ResultCallback {

    override fun invoke(p1: Any?): Any {
        when (type)
        {
            // Sets the description and then role 5; type 7 does exactly the same.
            0 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 5)
            }

            // Sets the description only, with no role; types 4, 5, 6, 9 and 12 behave the same
            // way.
            1 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            // Sets the description with role 0; types 3, 18 to 25 and 27 repeat this pair.
            2 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            3 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            4 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            5 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            6 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            7 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 5)
            }

            // Here value becomes state text instead of a content description, and progress is
            // fixed at 0f.
            8 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsPropertyHolder.stateTextKey.setValue(this, value)
                SemanticsHelper.setProgress(this, 0f)
            }

            9 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            // Sets live region mode 1 before storing value as the state text.
            10 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setLiveRegion(this, 1)
                SemanticsPropertyHolder.stateTextKey.setValue(this, value)
            }

            // Writes value directly under extraTextKey through set, without a SemanticsHelper
            // call.
            11 -> with(p1 as SemanticsPropertyReceiver) {
                this.set(SemanticsPropertyHolder.extraTextKey, value)
            }

            12 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
            }

            // Marks the node as a heading and also gives it the description.
            13 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.markHeading(this)
                SemanticsHelper.setContentDescription(this, value)
            }

            14 -> {
                // Binds value to the single placeholder (SQLite parameter indexes start at 1) and
                // steps once to run the delete. If no row matches, nothing changes. The finally
                // block closes the statement even when binding or stepping throws, and the
                // exception still propagates to the caller.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM book_state WHERE identifier = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            15 -> {
                // Deletes the downloads rows whose fileStateId equals value, with the same bind,
                // step and close pattern.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM downloads WHERE fileStateId = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            16 -> {
                // Deletes file_state rows keyed by hashFile.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM file_state WHERE hashFile = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            17 -> {
                // Deletes publications rows keyed by identifier.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM publications WHERE identifier = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            18 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            19 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            20 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            21 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            22 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            23 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            24 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            25 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            26 -> with(p1 as SemanticsPropertyReceiver) {
                if (value != null) SemanticsHelper.setContentDescription(this, value)
            }

            27 -> with(p1 as SemanticsPropertyReceiver) {
                SemanticsHelper.setContentDescription(this, value)
                SemanticsHelper.setRole(this, 0)
            }

            28 -> {
                // Deletes bookmarks rows keyed by bookmarkId.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM bookmarks WHERE bookmarkId = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            else -> {
                // Reached for every type without its own branch, so an unexpected type becomes a
                // highlights delete, or a ClassCastException if p1 is not a SqlConnection.
                val statement = (p1 as SqlConnection).prepare("DELETE FROM highlights WHERE highlightId = ?")
                try {
                    statement.bindText(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // invoke is declared to return Any, so Unit is returned after every branch.
        return Unit
    }
}
