package gp

import app.read.ErrorInfo

/** Why a retrieved asset could not be opened as a publication. */
sealed interface OpenError : mo.h_2

/** The asset is not a publication the app can open, such as one protected by a DRM it can't unlock. */
class a_2(private val cause: mo.h_2?) : OpenError {
    override fun a(): mo.h_2? = cause

    override fun b(): String = "Asset is not supported."
}

/** Reading the asset failed; [b] tells why. */
class b_2(@JvmField val b: ErrorInfo) : OpenError {
    override fun a(): mo.h_2 = b

    override fun b(): String = "An error occurred while trying to read asset."
}
