/*
 * Converts a PublicationItemResponse to and from a JSON object with fourteen known keys, using
 * child adapters that are taken from the Moshi instance once, at construction. fromJson reads each
 * key into a local variable, rejects null or missing required fields, and records in a bit mask
 * which defaulted constructor parameters were present. If all of them were present, it calls the
 * constructor directly. Otherwise it calls the synthetic defaults constructor through reflection
 * and caches that constructor across calls. toJson writes every key in a fixed order through the
 * same child adapters.
 */
package com.evderio.reader.publication_network

import java.lang.reflect.Constructor
import json.JsonAdapter
import com.squareup.moshi.JsonReader
import json.JsonWriter
import json.Moshi
import json.Types
import jsonutil.Util
import jsonutil.Util.missingProperty
import jsonutil.Util.unexpectedNull

class PublicationItemResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PublicationItemResponse>() {
  /**
   * The when branches in fromJson depend on this order. The key altIdentifier, at index 7, fills
   * the isbn property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "title", "sortAs",
      "published", "language", "imprint", "author", "altIdentifier", "publisher", "editor",
      "subject", "description", "averageRating", "ratingCount")

  /**
   * Shared by the three required strings identifier, title and published. A JSON null for any of
   * them makes fromJson throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(), "identifier")

  /**
   * Shared by sortAs and description, whose null values are kept as read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "sortAs")

  /**
   * Requested the same way as nullableAnyAdapter. The two differ only in declared nullability:
   * fromJson rejects a null language but keeps a null subject.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, setOf(), "language")

  private val imprintResponseAdapter: JsonAdapter<ImprintResponse> =
      moshi.adapter(ImprintResponse::class.java, setOf(), "imprint")

  private val nullableListOfAuthorResponseAdapter: JsonAdapter<List<AuthorResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthorResponse::class.java),
      setOf(), "author")

  private val nullableListOfIsbnResponseAdapter: JsonAdapter<List<IsbnResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IsbnResponse::class.java),
      setOf(), "isbn")

  private val nullableListOfPublisherResponseAdapter: JsonAdapter<List<PublisherResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PublisherResponse::class.java),
      setOf(), "publisher")

  private val nullableListOfEditorResponseAdapter: JsonAdapter<List<EditorResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EditorResponse::class.java),
      setOf(), "editor")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, setOf(),
      "subject")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, setOf(), "averageRating")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      setOf(), "ratingCount")

  @Volatile
  private var constructorRef: Constructor<PublicationItemResponse>? = null

  override fun fromJson(reader: JsonReader): PublicationItemResponse {
    var identifier: String? = null
    var title: String? = null
    var sortAs: String? = null
    var published: String? = null
    var language: Any? = null
    var imprint: ImprintResponse? = null
    var author: List<AuthorResponse>? = null
    var isbn: List<IsbnResponse>? = null
    var publisher: List<PublisherResponse>? = null
    var editor: List<EditorResponse>? = null
    var subject: Any? = null
    var description: String? = null
    var averageRating: Double? = null
    var ratingCount: Int? = null
    // Starts with every bit set. Eight parameters clear their own bit when their key appears, even
    // with a null value: sortAs 4, author 64, isbn 128, publisher 256, editor 512, description
    // 2048, averageRating 4096 and ratingCount 8192. A bit that stays set asks the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not in it.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the reader would still be on it when the loop
          // asks for the next name.
          reader.skipValue()
        }

        0 -> {
          // An explicit null throws here at once. An absent key is caught only after the object
          // closes.
          identifier = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifier",
              "identifier", reader)
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }

        2 -> {
          sortAs = nullableStringAdapter.fromJson(reader)
          // Clearing bit 4 means sortAs counts as supplied, so its default is not used even when
          // the value read was null.
          mask0 = mask0 and (4.inv())
        }

        3 -> {
          published = stringAdapter.fromJson(reader) ?: throw unexpectedNull("published",
              "published", reader)
        }

        4 -> {
          language = anyAdapter.fromJson(reader) ?: throw unexpectedNull("language",
              "language", reader)
        }

        5 -> {
          imprint = imprintResponseAdapter.fromJson(reader) ?: throw unexpectedNull("imprint",
              "imprint", reader)
        }

        6 -> {
          author = nullableListOfAuthorResponseAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }

        7 -> {
          // The JSON key here is altIdentifier, but the value goes into isbn and clears bit 128.
          isbn = nullableListOfIsbnResponseAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }

        8 -> {
          publisher = nullableListOfPublisherResponseAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }

        9 -> {
          editor = nullableListOfEditorResponseAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }

        10 -> {
          // subject clears no bit, so its presence plays no part in choosing the constructor path.
          subject = nullableAnyAdapter.fromJson(reader)
        }

        11 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }

        12 -> {
          averageRating = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }

        13 -> {
          ratingCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8192.inv())
        }
      }
    }
    reader.endObject()
    // -15301 is -1 with the eight bits cleared: 4+64+128+256+512+2048+4096+8192 = 15300, and -1 -
    // 15300 = -15301. Only then is no default needed, so the plain constructor is called.
    if (mask0 == -15301) {
      // All parameters with defaults are set, invoke the constructor directly
      return PublicationItemResponse(
          identifier = identifier ?: throw missingProperty("identifier", "identifier", reader),
          title = title ?: throw missingProperty("title", "title", reader),
          sortAs = sortAs,
          published = published ?: throw missingProperty("published", "published", reader),
          language = language ?: throw missingProperty("language", "language", reader),
          imprint = imprint ?: throw missingProperty("imprint", "imprint", reader),
          author = author,
          isbn = isbn,
          publisher = publisher,
          editor = editor,
          subject = subject,
          description = description,
          averageRating = averageRating,
          ratingCount = ratingCount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The argument types must match the synthetic constructor exactly: the fourteen property
        // types in declaration order, then the primitive int mask, then the marker type. Any
        // change to the data class's parameters needs the same change here.
        localConstructor = PublicationItemResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Any::class.java, ImprintResponse::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, Any::class.java, String::class.java,
            Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields are checked before reflection runs. mask0 selects which defaults apply,
      // and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          identifier ?: throw missingProperty("identifier", "identifier", reader),
          title ?: throw missingProperty("title", "title", reader),
          sortAs,
          published ?: throw missingProperty("published", "published", reader),
          language ?: throw missingProperty("language", "language", reader),
          imprint ?: throw missingProperty("imprint", "imprint", reader),
          author,
          isbn,
          publisher,
          editor,
          subject,
          description,
          averageRating,
          ratingCount,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always names all fourteen keys, so the output can be read back by fromJson. A null value
   * throws instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: PublicationItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sortAs")
    nullableStringAdapter.toJson(writer, value_.sortAs)
    writer.name("published")
    stringAdapter.toJson(writer, value_.published)
    writer.name("language")
    anyAdapter.toJson(writer, value_.language)
    writer.name("imprint")
    imprintResponseAdapter.toJson(writer, value_.imprint)
    writer.name("author")
    nullableListOfAuthorResponseAdapter.toJson(writer, value_.author)
    writer.name("altIdentifier")
    // isbn is written under altIdentifier, the key fromJson reads it from.
    nullableListOfIsbnResponseAdapter.toJson(writer, value_.isbn)
    writer.name("publisher")
    nullableListOfPublisherResponseAdapter.toJson(writer, value_.publisher)
    writer.name("editor")
    nullableListOfEditorResponseAdapter.toJson(writer, value_.editor)
    writer.name("subject")
    nullableAnyAdapter.toJson(writer, value_.subject)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("averageRating")
    nullableDoubleAdapter.toJson(writer, value_.averageRating)
    writer.name("ratingCount")
    nullableIntAdapter.toJson(writer, value_.ratingCount)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"PublicationItemResponse"})"
  }
}
