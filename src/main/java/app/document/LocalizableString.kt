/*
 * Text with an optional direction and language, written as JSON fields into an object the caller
 * opens; withValue replaces the text and keeps dir and lang.
 */
package app.document

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

public data class LocalizableString(
  public val dir: TextDirection?,
  public val lang: String?,
  public val value: String,
) {
  public fun withValue(value: String): LocalizableString = copy(value = value)

  @Throws(IOException::class)
  public fun writeTo(generator: JsonGenerator) {
      // dir is written as its value string, the form that LocalizableStringParser looks up in
      // TextDirection's byValue map.
      if (dir != null) {
          generator.writeFieldName("dir")
          generator.writeString(dir.value)
      } else {
          generator.writeNullField("dir")
      }
      if (lang != null) {
          generator.writeFieldName("lang")
          generator.writeString(lang)
      } else {
          generator.writeNullField("lang")
      }
      generator.writeFieldName("value")
      generator.writeString(value)
  }
}
