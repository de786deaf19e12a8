/*
 * Lets package rl refer to kotlinx serialization's SerialDescriptor as g1_2.
 */
package rl

typealias g1_2 = kotlinx.serialization.descriptors.SerialDescriptor
