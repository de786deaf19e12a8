/*
 * Lets code in package la use app.encryption.XmlEncryptionEntry unqualified.
 */
package la

typealias XmlEncryptionEntry = app.encryption.XmlEncryptionEntry
