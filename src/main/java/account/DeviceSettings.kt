package account

import app.db.DocumentEntity

/** The user's device settings document (user.device_setting), synced between devices. */
data class DeviceSettings(
    val id: String,
    val miniReaderVisible: Boolean,
    val toolBarLabelsVisible: Boolean,
    val highlightBordersVisible: Boolean,
    val volumeButtonTurnPagesEnabled: Boolean,
    val userId: String,
    override val version: String = "0.0.1",
    val issuer: String = "",
) : DocumentEntity
