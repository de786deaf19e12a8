/*
 * Converts OauthProviderInfoResponse to and from JSON with Moshi, mapping each snake_case key to a
 * constructor parameter. fromJson reads keys in any order into nullable locals, hands nested and
 * string values to adapters taken from the Moshi instance, then builds the object, while toJson
 * writes all ten keys in declaration order. A bit mask records whether account_deletion_url, the
 * only parameter with a default, was seen: if so the plain constructor runs, otherwise a reflected
 * synthetic constructor applies the default. That reflected constructor is cached in
 * constructorRef across calls.
 */
package com.evderio.reader.oauth_provider_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the field adapters once at construction, and the
 * adapter keeps no per-call state apart from the cached constructor.
 */
class OauthProviderInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OauthProviderInfoResponse>() {
	@Volatile private var constructorRef: Constructor<OauthProviderInfoResponse>? = null

	/**
	 * The indexes 0 to 9 of this list are the when branches in fromJson, so reordering it changes
	 * which local a key fills; any name not listed makes selectName return -1.
	 */
	private val options = JsonReader.Options.of("id", "name", "open_id_configuration",
	    "sync_gateway", "library_endpoint", "support_url", "terms_url", "post_login_redirect_url",
	    "post_logout_redirect_url", "account_deletion_url")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
	    "id")

	/**
	 * Shared by the seven required string fields; it can still return null for a JSON null, which
	 * fromJson turns into an error.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	private val syncGatewayResponseAdapter: JsonAdapter<SyncGatewayResponse> =
	    moshi.adapter(SyncGatewayResponse::class.java, emptySet(), "syncGatewayResponse")

	/**
	 * Same String type as stringAdapter but typed nullable, so a JSON null for
	 * account_deletion_url is kept as null rather than rejected.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "accountDeletionUrl")

	/**
	 * Inside reader.run, this is the JsonReader, which is why the adapter's own field is reached
	 * through this@OauthProviderInfoResponseJsonAdapter below. A required key arriving as JSON
	 * null throws JsonDataException at once, a key that never arrives throws only after the object
	 * is closed, and a repeated key overwrites the earlier value.
	 */
	override fun fromJson(reader: JsonReader): OauthProviderInfoResponse = reader.run {
	    var id: Int? = null
	    var name: String? = null
	    var openIdConfiguration: String? = null
	    var syncGatewayResponse: SyncGatewayResponse? = null
	    var libraryEndpoint: String? = null
	    var supportUrl: String? = null
	    var termsUrl: String? = null
	    var postLoginRedirectUrl: String? = null
	    var postLogoutRedirectUrl: String? = null
	    var accountDeletionUrl: String? = null
	    // Starts with every bit set, meaning every parameter counts as defaulted, and only bit 9
	    // is ever cleared. Example: with account_deletion_url present, -1 and -513 gives -513;
	    // when it is absent, mask0 stays -1.
	    var mask0 = -1
	    beginObject()
	    while (hasNext()) {
	      when (selectName(options)) {
	        0 -> id = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("id",
	            "id", this)

	        1 -> name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name",
	            this)

	        2 -> openIdConfiguration = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
	            "openIdConfiguration", "open_id_configuration", this)

	        3 -> syncGatewayResponse = syncGatewayResponseAdapter.fromJson(this) ?:
	            throw Util.unexpectedNull("syncGatewayResponse", "sync_gateway", this)

	        4 -> libraryEndpoint = stringAdapter.fromJson(this) ?:
	            throw Util.unexpectedNull("libraryEndpoint", "library_endpoint", this)

	        5 -> supportUrl = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("supportUrl",
	            "support_url", this)

	        6 -> termsUrl = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("termsUrl",
	            "terms_url", this)

	        7 -> postLoginRedirectUrl = stringAdapter.fromJson(this) ?:
	            throw Util.unexpectedNull("postLoginRedirectUrl", "post_login_redirect_url", this)

	        8 -> postLogoutRedirectUrl = stringAdapter.fromJson(this) ?:
	            throw Util.unexpectedNull("postLogoutRedirectUrl", "post_logout_redirect_url", this)

	        // A JSON null here still counts as present, which gives the same null the default
	        // would.
	        9 -> {
	            accountDeletionUrl = nullableStringAdapter.fromJson(this)// Clear bit 9: accountDeletionUrl was present
	            mask0 = mask0 and -513
	        }

	        -1 -> {
	          // Unknown name, skip it.
					skipName()
					skipValue()
				}
			}
		}
		// Consumes the closing brace, so the reader is past this object before any missing-key
		// check below can throw.
		endObject()
		// Comparing the whole mask with -513 works as a bit test because no other bit is ever
		// cleared.
		if (mask0 == -513) {
			// Every parameter with a default was read, so the primary constructor is enough.
			return OauthProviderInfoResponse(
			    id = id ?: throw Util.missingProperty("id", "id", this),
			    name = name ?: throw Util.missingProperty("name", "name", this),
			    openIdConfiguration = openIdConfiguration ?:
            throw Util.missingProperty("openIdConfiguration", "open_id_configuration", this),
			    syncGatewayResponse = syncGatewayResponse ?:
			    throw Util.missingProperty("syncGatewayResponse", "sync_gateway", this),
			    libraryEndpoint = libraryEndpoint ?: throw Util.missingProperty("libraryEndpoint",
	          "library_endpoint", this),
		      supportUrl = supportUrl ?: throw Util.missingProperty("supportUrl", "support_url",
		          this), termsUrl = termsUrl ?:
			    throw Util.missingProperty("termsUrl", "terms_url", this),
			    postLoginRedirectUrl = postLoginRedirectUrl ?:
              throw Util.missingProperty("postLoginRedirectUrl", "post_login_redirect_url", this),
			    postLogoutRedirectUrl = postLogoutRedirectUrl ?:
              throw Util.missingProperty("postLogoutRedirectUrl", "post_logout_redirect_url", this),
			    accountDeletionUrl = accountDeletionUrl,
			)
		}
		// Use the synthetic defaults constructor so that missing parameters
		// get their default values.
		val localConstructor = this@OauthProviderInfoResponseJsonAdapter.constructorRef ?:
            OauthProviderInfoResponse::class.java.getDeclaredConstructor(
				Int::class.javaPrimitiveType, String::class.java, String::class.java,
				SyncGatewayResponse::class.java, String::class.java, String::class.java,
				String::class.java, String::class.java, String::class.java, String::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
				.also { this@OauthProviderInfoResponseJsonAdapter.constructorRef = it}
		// Arguments follow the getDeclaredConstructor list: ten fields, the mask as the Int, then
		// null for the marker. Here the mask is -1, so the synthetic constructor gives
		// accountDeletionUrl its default, while a missing required key still throws before the
		// call.
		val result = localConstructor.newInstance(
		    /* id = */ id ?: throw Util.missingProperty("id", "id", this),
		    /* name = */ name ?: throw Util.missingProperty("name", "name", this),
		    /* openIdConfiguration = */ openIdConfiguration ?:
            throw Util.missingProperty("openIdConfiguration", "open_id_configuration", this),
		    /* syncGatewayResponse = */ syncGatewayResponse ?:
            throw Util.missingProperty("syncGatewayResponse", "sync_gateway", this),
		    /* libraryEndpoint = */ libraryEndpoint ?: throw Util.missingProperty(
		        "libraryEndpoint",
		    "library_endpoint", this),
		    /* supportUrl = */ supportUrl ?: throw Util.missingProperty("supportUrl",
		        "support_url", this),
		    /* termsUrl = */ termsUrl ?: throw Util.missingProperty("termsUrl", "terms_url", this),
		    /* postLoginRedirectUrl = */ postLoginRedirectUrl ?:
          throw Util.missingProperty("postLoginRedirectUrl", "post_login_redirect_url", this),
		    /* postLogoutRedirectUrl = */ postLogoutRedirectUrl ?:
          throw Util.missingProperty("postLogoutRedirectUrl", "post_logout_redirect_url", this),
		    /* accountDeletionUrl = */ accountDeletionUrl,
		    /* mask0 = */ mask0,
		    /* DefaultConstructorMarker = */ null,
		)
		return result
	}

  /**
   * Null input throws rather than writing JSON null. Keys go out in declaration order, and a null
   * accountDeletionUrl goes through nullableStringAdapter, where Moshi's writer drops the key
   * unless it is set to serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: OauthProviderInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("open_id_configuration")
    stringAdapter.toJson(writer, value_.openIdConfiguration)
    writer.name("sync_gateway")
    syncGatewayResponseAdapter.toJson(writer, value_.syncGatewayResponse)
    writer.name("library_endpoint")
    stringAdapter.toJson(writer, value_.libraryEndpoint)
    writer.name("support_url")
    stringAdapter.toJson(writer, value_.supportUrl)
    writer.name("terms_url")
    stringAdapter.toJson(writer, value_.termsUrl)
    writer.name("post_login_redirect_url")
    stringAdapter.toJson(writer, value_.postLoginRedirectUrl)
    writer.name("post_logout_redirect_url")
    stringAdapter.toJson(writer, value_.postLogoutRedirectUrl)
    writer.name("account_deletion_url")
    nullableStringAdapter.toJson(writer, value_.accountDeletionUrl)
    writer.endObject()
  }

	/**
	 * The capacity 47 is the exact output length: 21 characters for the prefix, 25 for the class
	 * name and 1 for the parenthesis.
	 */
	override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OauthProviderInfoResponse").append(')')
  }
}
