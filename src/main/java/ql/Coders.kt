/*
 * Short names for kotlinx.serialization's decoder and encoder interfaces.
 */
package ql

typealias b_2 = kotlinx.serialization.encoding.CompositeDecoder

typealias c_2 = kotlinx.serialization.encoding.Decoder

typealias d_2 = kotlinx.serialization.encoding.Encoder
