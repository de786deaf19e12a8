package oo

import app.read.ErrorInfo

/** Why a publication asset could not be retrieved from its URL. */
sealed interface AssetError : mo.h_2

/** The asset could not be read; [c] tells why. */
class f_2(@JvmField val c: ErrorInfo) : AssetError {
    override fun a(): mo.h_2 = c

    override fun b(): String = "An error occurred while trying to read asset."
}

/** The asset was read but its format is not one the app opens. */
class e_2(private val cause: mo.h_2?) : AssetError {
    override fun a(): mo.h_2? = cause

    override fun b(): String = "Asset format is not supported."
}

/** The asset's URL has the scheme [a], which the app can't retrieve from. */
class g_2(@JvmField val a: String, private val cause: mo.h_2? = null) : AssetError {
    override fun a(): mo.h_2? = cause

    override fun b(): String = "Scheme $a is not supported."
}
