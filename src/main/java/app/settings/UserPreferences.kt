/*
 * Holds one user's account identity, language and reader display options as a DocumentEntity, so
 * the same fields as ReaderSettings travel with accountId, issuer and userId. The primary
 * constructor lets the caller set version, which may be null, while the secondary one always sets
 * it to "0.0.1". No modification time is kept here.
 */
package app.settings

import app.db.DocumentEntity

/**
 * Plain class rather than data class, so there is no generated copy or component functions;
 * changing one option means calling a constructor with every field again.
 */
class UserPreferences(
    val accountId: String?,
    val issuer: String,
    val userId: String,
    override val version: String?,
    val language: String?,
    val fontScale: Float,
    val isBold: Boolean,
    val fontType: String,
    val readerColorType: String,
    val customPageColor: String?,
    val customTextColor: String?,
    val readDirection: String,
    val textAlignment: String,
    val lineSpacing: Float,
    val wordSpacing: Float,
    val letterSpacing: Float,
    val paragraphSpacing: Float,
    val pageMargins: Float,
    val rotationLocked: Boolean,
    val hyphenateText: Boolean,
) : DocumentEntity {
    // Same as the primary constructor, with the version fixed to "0.0.1"
    constructor(
        accountId: String?,
        issuer: String,
        userId: String,
        language: String?,
        fontScale: Float,
        isBold: Boolean,
        fontType: String,
        readerColorType: String,
        customPageColor: String?,
        customTextColor: String?,
        readDirection: String,
        textAlignment: String,
        lineSpacing: Float,
        wordSpacing: Float,
        letterSpacing: Float,
        paragraphSpacing: Float,
        pageMargins: Float,
        rotationLocked: Boolean,
        hyphenateText: Boolean,
    ) : this(
        accountId,
        issuer,
        userId,
        "0.0.1",
        language,
        fontScale,
        isBold,
        fontType,
        readerColorType,
        customPageColor,
        customTextColor,
        readDirection,
        textAlignment,
        lineSpacing,
        wordSpacing,
        letterSpacing,
        paragraphSpacing,
        pageMargins,
        rotationLocked,
        hyphenateText
    )

    /**
     * Has no members, but lets extension functions be declared on UserPreferences.Companion.
     */
    companion object
}
