package jn

import org.readium.r2.shared.util.Instant
import org.readium.r2.shared.util.Url

/**
 * Errors of the LCP layer. n1_2 is the root; each family is a sealed subclass and each case an
 * object or a class carrying its data. o1_2 carries one of them as a thrown exception.
 */
sealed class n1_2(open val message: String) {
    override fun toString(): String = "${javaClass.name}: $message"
}

/** Thrown form of an LCP error; [a] is the error itself. */
class o1_2(val a: n1_2) : Exception(a.message)

/** No license interaction is possible (for instance no passphrase prompt). */
object m0_2 : n1_2("This interaction is not available") {
    val INSTANCE: m0_2 get() = this
}

/** The license profile is not supported. */
object n0_2 : n1_2("This License has a profile identifier that this app cannot handle") {
    val INSTANCE: n0_2 get() = this
}

/** The certificate revocation list could not be fetched. */
object c0_2 : n1_2("Can't retrieve the Certificate Revocation List") {
    val INSTANCE: c0_2 get() = this
}

/** The license is already being opened. */
object u0_2 : n1_2("Can't perform this operation at the moment") {
    val INSTANCE: u0_2 get() = this
}

/** A network request failed. */
class v0_2(val a: Throwable?) : n1_2("Network error: ${a?.message}")

/** An unexpected runtime failure. */
class l1_2(val a: String) : n1_2(a)

/** Any other failure. */
class m1_2(val a: Throwable?) : n1_2(a?.message ?: "An unknown error occurred")

/** Errors of the publication container. */
sealed class b0_2(message: String) : n1_2(message)

/** A file was not found in the container. */
class x_2(val a: Url) : b0_2("Can't find the file $a in the container")

/** The container could not be opened. */
object y_2 : b0_2("Can't open the license container") {
    val INSTANCE: y_2 get() = this
}

/** A file of the container could not be read. */
class z_2(val a: Url? = null) : b0_2("Can't read the license from the container")

/** A file could not be written to the container. */
class a0_2(val a: Url) : b0_2("Can't write the license in the container")

/** Decryption failures. */
sealed class f0_2(message: String) : n1_2(message)

object d0_2 : f0_2("Unable to decrypt encrypted content") {
    val INSTANCE: d0_2 get() = this
}

object e0_2 : f0_2("Unable to decrypt encrypted content key from user key") {
    val INSTANCE: e0_2 get() = this
}

/** License integrity failures. */
sealed class l0_2(message: String) : n1_2(message)

object g0_2 : l0_2("Certificate has been revoked in the CRL") {
    val INSTANCE: g0_2 get() = this
}

object h0_2 : l0_2("Certificate has not been signed by CA") {
    val INSTANCE: h0_2 get() = this
}

object i0_2 : l0_2("License has not been signed by provider certificate") {
    val INSTANCE: i0_2 get() = this
}

object j0_2 : l0_2("License was issued by an expired certificate") {
    val INSTANCE: j0_2 get() = this
}

object k0_2 : l0_2("User key check invalid") {
    val INSTANCE: k0_2 get() = this
}

/** The license is not usable now; [c] is the date that the status refers to. */
sealed class t0_2(open val c: Instant?, message: String) : n1_2(message)

/** The license was cancelled on [c]. */
class o0_2(override val c: Instant?) : t0_2(c, "This license was cancelled on $c")

/** The license expired on [c]. */
class p0_2(override val c: Instant?) : t0_2(c, "This license expired on $c")

/** The license starts on [c]. */
class q0_2(override val c: Instant?) : t0_2(c, "This license starts on $c")

/** The license was returned on [c]. */
class r0_2(override val c: Instant?) : t0_2(c, "This license was returned on $c")

/** The license was revoked on [c] after [d] registered devices. */
class s0_2(override val c: Instant?, val d: Int) :
    t0_2(c, "This license was revoked by its provider on $c; it was registered by $d device(s)")

/** Parsing failures. */
sealed class d1(message: String) : n1_2(message)

object x0_2 : d1("The License Document is not valid") {
    val INSTANCE: x0_2 get() = this
}

object y0_2 : d1("A link of the License Document is not valid") {
    val INSTANCE: y0_2 get() = this
}

object z0_2 : d1("The JSON is malformed") {
    val INSTANCE: z0_2 get() = this
}

object b1_2 : d1("The Status Document is not valid") {
    val INSTANCE: b1_2 get() = this
}

/** Renewal failures. */
sealed class g1_2(message: String) : n1_2(message)

object e1_2 : g1_2("Your publication could not be renewed properly") {
    val INSTANCE: e1_2 get() = this
}

object f1_2 : g1_2("There was an unexpected error on the server") {
    val INSTANCE: f1_2 get() = this
}

/** Return failures. */
sealed class k1_2(message: String) : n1_2(message)

object h1_2 : k1_2("Your publication has already been returned before or is expired") {
    val INSTANCE: h1_2 get() = this
}

object i1_2 : k1_2("Your publication could not be returned properly") {
    val INSTANCE: i1_2 get() = this
}

object j1_2 : k1_2("There was an unexpected error on the server") {
    val INSTANCE: j1_2 get() = this
}
