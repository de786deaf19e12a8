/*
 * Lets Retrofit handle endpoints declared as returning Unit by closing their bodies; returning
 * null for other types hands them to the next registered factory.
 */
package app.network3

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

object UnitConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (type == Unit::class.java) CloseBodyConverter
        else null
    }
}
