package app.resource.core

/** The properties of a [Resource], by name. */
class ResourceProperties(properties: Map<String, Any> = emptyMap()) : Map<String, Any> by properties.toMap()

/** Collects the properties of a [Resource] before they are fixed in [ResourceProperties]. */
class ResourcePropertiesBuilder(
    private val properties: MutableMap<String, Any> = mutableMapOf()
) : MutableMap<String, Any> by properties

/** Sets the file name property, or removes it when [fileName] is null. */
fun ResourcePropertiesBuilder.setFileName(fileName: String?) {
    if (fileName == null) remove("filename") else put("filename", fileName)
}
