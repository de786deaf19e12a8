/*
 * Short names for kotlinx.serialization's SerialDescriptor and ClassSerialDescriptorBuilder types.
 */
package pl

typealias p = kotlinx.serialization.descriptors.SerialDescriptor

typealias a_2 = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
