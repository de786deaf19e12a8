/*
 * Collects stateless helpers: releasing a resource by its runtime type, flag checks that throw
 * NullPointerException, string building with pre-sized StringBuilders, wrapping values in Success
 * or Failure, reflection and name helpers, and a JSON array switch. Each call stands alone, except
 * writeSizeAndIterate and writeArrayField, which leave a parcel or generator in a state the caller
 * continues from.
 */
package app.insets

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Parcel
import app.checks.MessageChecks
import app.config.ConfigParser
import app.database2.AppComponent
import app.database2.ComponentProvider
import app.errors.IllegalStateError
import app.failures.ErrorInfo
import app.flow4.ResolvedFormat
import app.inject.Provider
import app.inject.ProviderAdapter
import app.outcome.Failure
import app.outcome.OutcomeFactory
import app.outcome.Success
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import sqlite.SqlStatement
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object ObjectHelpers {
    /**
     * Picks the release step by runtime type and tests AutoCloseable first, so an object that is
     * both AutoCloseable and an ExecutorService is simply closed. An ExecutorService is shut down
     * and awaited unless it is the common ForkJoinPool. TypedArray is recycled, the two media
     * types are released, and any other type throws IllegalArgumentException.
     */
    fun closeObject(
        statement: SqlStatement,
    ) {
        when (val target: Any = statement) {
            is AutoCloseable -> statement.close()
            is ExecutorService -> if (target !== ForkJoinPool.commonPool()) {
                var terminated = target.isTerminated
                if (!terminated) {
                    target.shutdown()
                    var interrupted = false
                    // Waits in one-day slices until termination. The first interrupt escalates to
                    // shutdownNow, later interrupts change nothing, and the loop keeps waiting
                    // either way.
                    while (!terminated) {
                        try {
                            terminated = target.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                target.shutdownNow()
                                interrupted = true
                            }
                        }
                    }

                    // restore the interrupt that was swallowed while waiting
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            is TypedArray -> target.recycle()
            is MediaMetadataRetriever -> target.release()
            is MediaDrm -> target.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * A flag of 0 means failure: a NullPointerException carrying message is passed with this
     * object's class name to sanitizeStackTrace and then thrown. Any other value returns without
     * effect.
     */
    fun requireNonNull(
        flag: Int,
        message: String,
    ) {
        if (flag == 0) {
            val exception = NullPointerException(message)
            sanitizeStackTrace(exception, ObjectHelpers::class.java.name)
            throw exception
        }
    }

    /**
     * Example: list hash 10, base 3 and multiplier 31 give (10 + 3) * 31 = 403. Overflow wraps as
     * Int arithmetic does.
     */
    fun combineHash(
        base: Int,
        multiplier: Int,
        list: List<*>,
    ): Int = (list.hashCode() + base) * multiplier

    /**
     * Runs MessageChecks.check on message and, if that returns, gives back an IllegalStateError
     * constructed with 0 rather than with the message.
     */
    fun createChecked(
        message: String,
    ): IllegalStateError {
        MessageChecks.check(message)
        return IllegalStateError(0)
    }

    /**
     * offset counts from the end: 1 gives the last element and size gives the first. An offset of
     * 0 or above size throws IndexOutOfBoundsException.
     */
    fun getFromEnd(
        offset: Int,
        list: ArrayList<*>,
    ): Any? {
        return list[list.size - offset]
    }

    fun appendCharSuffix(
        suffix: Char,
        prefix: String,
        middle: String,
    ): String {
        // The extra 1 reserves room for the single suffix char, which is appended after middle.
        val capacity = prefix.length + middle.length + 1
        val builder = StringBuilder(capacity)
        builder.append(prefix)
        builder.append(middle)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The extra 11 chars fit any Int in decimal, since -2147483648 has 11 characters. By the same
     * reasoning appendLong reserves 20 and concatTwoInts reserves 22 for two Ints.
     */
    fun appendInt(
        value: Int,
        prefix: String,
    ): String = StringBuilder(prefix.length + 11)
            .append(prefix)
            .append(value)
            .toString()

    @JvmStatic
    fun appendLong(
        value: Long,
        prefix: String,
    ): String = StringBuilder(prefix.length + 20)
            .append(prefix)
            .append(value)
            .toString()

    fun concatTwoInts(
        prefix: String,
        first: Int,
        separator: String,
        second: Int,
    ): String = StringBuilder(prefix.length + separator.length + 22)
        .append(prefix)
        .append(first)
        .append(separator)
        .append(second)
        .toString()

    /**
     * The 20 extra chars are only a starting capacity, and the builder grows if the node's text is
     * longer.
     */
    @JvmStatic
    fun appendNode(
        prefix: String,
        node: JsonNode,
    ): String = StringBuilder(prefix.length + 20)
            .append(prefix)
            .append(node)
            .toString()

    @JvmStatic
    fun appendNodeChar(
        prefix: String,
        node: JsonNode,
        suffix: Char,
    ): String = StringBuilder(prefix.length + 21)
            .append(prefix)
            .append(node)
            .append(suffix)
            .toString()

    /**
     * Appends to the caller's builder and returns its whole text, so the builder keeps the new
     * content afterwards. appendListAndChar and appendKotlinClassName work the same way.
     */
    fun appendIntAndString(
        builder: StringBuilder,
        value: Int,
        suffix: String,
    ): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendListAndChar(
        builder: StringBuilder,
        list: List<*>,
        suffix: Char,
    ): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendKotlinClassName(
        factory: ReflectionFactory,
        javaClass: Class<*>,
        builder: StringBuilder,
    ): String {
        builder.append(factory.getOrCreateKotlinClass(javaClass))
        return builder.toString()
    }

    fun newBuilder(
        prefix: String,
    ): StringBuilder = StringBuilder(prefix.length + 24).append(prefix)

    fun concatThree(
        first: String,
        second: String,
        third: String,
    ): StringBuilder = StringBuilder(first).append(second).append(third)

    /**
     * Writes the element count first and returns an iterator, so the count precedes whatever the
     * caller writes while walking the list. A reader must take the count before the elements.
     */
    fun writeSizeAndIterate(
        list: List<*>,
        parcel: Parcel,
    ): Iterator<*> {
        parcel.writeInt(list.size)
        return list.iterator()
    }

    /**
     * Wraps owner class, name, signature and flags in a PropertyReference1Impl and lets the given
     * ReflectionFactory turn it into the KProperty1.
     */
    fun createProperty1(
        ownerClass: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: ReflectionFactory,
    ): KProperty1<*, *> = factory.property1(
            PropertyReference1Impl(ownerClass, name, signature, flags),
        )

    /**
     * Builds a Name from identifier and appends it to parent: parent a.b with identifier c gives
     * a.b.c.
     */
    fun childFqName(
        identifier: String,
        message: String,
        parent: FqName,
    ): FqName {
        val name = Name.identifier(identifier)
        val child = parent.child(name)
        return child
    }

    /**
     * wrapValue and wrapQuery put their argument in a Failure, while wrapValueSingle and wrapTo
     * put theirs in a Success.
     */
    fun wrapValue(
        factory: OutcomeFactory,
        value: Any?,
    ): Failure = Failure(value)

    fun wrapQuery(
        factory: OutcomeFactory,
        error: ErrorInfo,
    ): Failure = Failure(error)

    fun wrapValueSingle(
        factory: OutcomeFactory,
        value: Any?,
    ): Success = Success(value)

    fun wrapTo(
        factory: OutcomeFactory,
        format: ResolvedFormat,
    ): Success = Success(format)

    /**
     * Builds a ComponentProvider for the given component and index and returns it adapted through
     * ProviderAdapter.create.
     */
    @JvmStatic
    fun createSource(
        component: AppComponent,
        index: Int,
    ): Provider {
        val provider = ComponentProvider(component, index)
        return ProviderAdapter.create(provider)
    }

    /**
     * Same check as requireNonNull, but the NullPointerException has no message.
     */
    fun throwIfZero(
        flag: Int,
    ) {
        if (flag == 0) {
            val exception = NullPointerException()
            sanitizeStackTrace(exception, ObjectHelpers::class.java.name)
            throw exception
        }
    }

    /**
     * Passes the five values to ConfigParser.check one after another, in argument order.
     */
    fun checkAll(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int,
    ) {
        ConfigParser.check(first)
        ConfigParser.check(second)
        ConfigParser.check(third)
        ConfigParser.check(fourth)
        ConfigParser.check(fifth)
    }

    /**
     * Closes the array being written, writes fieldName and opens a new array under it. It must
     * therefore be called while an array is open inside an object, or Jackson reports a context
     * mismatch.
     */
    @JvmStatic
    fun writeArrayField(
        generator: JsonGenerator,
        fieldName: String,
    ) {
        generator.writeEndArray()
        generator.writeFieldName(fieldName)
        generator.writeStartArray()
    }

    /**
     * Applies the same type-based release steps as closeObject, in the same order, to a value
     * typed as AutoCloseable.
     */
    fun closeAutoCloseable(
        closeable: AutoCloseable,
    ) {
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }

                    // restore the interrupt that was swallowed while waiting
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }
}
