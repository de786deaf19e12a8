/*
 * Value for a DownloadDialogAction carrying one flag, forceOpen. Two instances are equal only when
 * both are ShowFormatDialog with the same flag.
 */
package app.download3;

public final class ShowFormatDialog extends DownloadDialogAction {
    public final boolean forceOpen;

    public ShowFormatDialog(boolean forceOpen) {
        this.forceOpen = forceOpen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowFormatDialog) || this.forceOpen != ((ShowFormatDialog) obj).forceOpen) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances share a
        // hash.
        return Boolean.hashCode(this.forceOpen);
    }

    @Override
    public final String toString() {
        return "ShowFormatDialog(forceOpen=" + this.forceOpen + ")";
    }
}
