/*
 * LoginResult case carrying the Intent to launch, whose equality, hash code and text form rest
 * only on requestIntent.
 */
package app.ui3

import android.content.Intent

class LaunchOAuthActivity(
    val requestIntent: Intent,
) : LoginResult() {
    public override  fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LaunchOAuthActivity) {
            return false
        }
        // Intent does not override equals, so two instances are equal only when they hold the same
        // Intent object.
        if (this.requestIntent != other.requestIntent) {
            return false
        }
        return true
    }

    public override  fun hashCode(): Int {
        return this.requestIntent.hashCode()
    }

    public override  fun toString(): String {
        return "LaunchOAuthActivity(requestIntent=" + this.requestIntent + ")"
    }
}
