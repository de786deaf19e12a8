package serialmodule

/** The module that contextual and polymorphic serializers are looked up in. */
typealias SerialModule = kotlinx.serialization.modules.SerializersModule
