/*
 * Discards a response body by closing it, yielding Unit as the converted value.
 */
package app.network3

import okhttp3.ResponseBody
import retrofit2.Converter

object CloseBodyConverter : Converter<ResponseBody, Unit> {
    override fun convert(value: ResponseBody) {
        value.close()
    }
}
