/*
 * Runs as a hand-written suspend state machine: label records where it suspended, and the mutable
 * fields keep locals across suspensions, each field holding the value its paired name gives for
 * the current branch. invoke builds a fresh instance through create, which copies the construction
 * values and puts the lambda's argument in pending, then starts it with j0_2.INSTANCE. A resume
 * calls invokeSuspend again with the awaited value. Branch 0 ends with a new b_2 around the final
 * bitmap. Branch 1 ends with j0_2.INSTANCE and logs exceptions raised inside its try instead of
 * rethrowing them.
 */
package app.image.load

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.SearchResultItemIterator

import fa.m_2

import java.util.concurrent.CancellationException

import kk.p

import app.reader7.e1_2

import app.ui3.d0_2

import app.reader.state2.u_2

import data.types.j0_2

import wj.s_2

import wk.w_2
import wk.y_2
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

// Suspend body shared by two call sites: branch 0 turns the result drawable into a
// bitmap and walks the list in transformationsOrOwner, branch 1 runs a text search
// and reports the hits.
class SearchCoroutine : bk.i_2, p<Any?, Any?, Any?> {
    /**
     * 0 for the image constructor and 1 for the search one; create carries it to each new
     * instance.
     */
    val branch: Int
    /**
     * The lambda's argument, read as the w_2 scope in both branches.
     */
    var pending: Any? = null
    var items: List<*>? = null
    /**
     * Branch 0 stores the next transformation index here; branch 1 only saves and restores 0.
     */
    var index: Int = 0
    var count: Int = 0
    /**
     * 0 before the first run; 1 after suspending in a transformation or in takeRemaining; 2 after
     * suspending in progress.i.
     */
    var label: Int = 0
    /**
     * Branch 0 keeps options here, and branch 1 keeps the result collection.
     */
    var spill: Any? = null
    var interceptorOrItem: Any? = null
    var resultOrCollection: Any? = null
    var optionsOrIterator: Any? = null
    var transformationsOrOwner: Any? = null
    val listenerOrSearch: Any?
    val requestOrQuery: Any?

    constructor(
        interceptor: i_2?,
        result: b_2?,
        options: m_2?,
        transformations: List<*>?,
        listener: v9.g_2?,
        request: fa.i_2?,
        completion: zj.c_2?,
    ) : super(2, completion) {
        branch = 0
        interceptorOrItem = interceptor
        resultOrCollection = result
        optionsOrIterator = options
        transformationsOrOwner = transformations
        listenerOrSearch = listener
        requestOrQuery = request
    }

    /**
     * The multi-use fields stay null until runSearch fills them on the first run.
     */
    constructor(search: ic.c_2?, query: String?, completion: zj.c_2?) : super(2, completion) {
        branch = 1
        listenerOrSearch = search
        requestOrQuery = query
    }

    /**
     * A new instance is made each time instead of reusing this one, so every start has its own
     * label and locals.
     */
    override fun create(value: Any?, completion: zj.c_2?): zj.c_2 =
        if (branch == 0) SearchCoroutine(
            interceptorOrItem as i_2?,
            resultOrCollection as b_2?,
            optionsOrIterator as m_2?,
            transformationsOrOwner as List<*>?,
            listenerOrSearch as v9.g_2?,
            requestOrQuery as fa.i_2?,
            completion,
        ).also { it.pending = value }
        else SearchCoroutine(listenerOrSearch as ic.c_2?, requestOrQuery as String?, completion).also { it.pending = value }

    /**
     * The result is either the final value or the suspended marker, passed straight back to the
     * caller.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as w_2?, completion as zj.c_2?) as SearchCoroutine).invokeSuspend(j0_2.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? =
        if (branch == 0) runTransform(result) else runSearch(result)

    private fun runTransform(result: Any?): Any? {
        var options = optionsOrIterator as m_2
        val executeResult = resultOrCollection as b_2
        val label = this.label
        val count: Int
        val transformations: List<*>
        val scope: w_2
        val bitmap: Bitmap?
        val index: Int
        // Any label other than 0 or 1 means the machine was resumed without a valid suspension
        // point.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            count = this.count
            val previous = this.index
            options = spill as m_2
            transformations = items as List<*>
            scope = pending as w_2
            d0_2.e0(result)
            bitmap = result as Bitmap?
            y_2.n(scope)
            // A resume at label 1 means step previous has finished and produced the resumed
            // bitmap, so the next step is previous + 1.
            index = previous + 1
        } else {
            d0_2.e0(result)
            scope = pending as w_2
            val drawable: Drawable = executeResult.a
            // A BitmapDrawable's own bitmap is reused when its config (null read as ARGB_8888)
            // passes the check against ja.e_2.a; otherwise, and for every other drawable, ja.f_2.a
            // draws a new one using options b, d, e and f.
            val bridge = if (drawable is BitmapDrawable) {
                val src = drawable.bitmap
                val cfg = src.config ?: Bitmap.Config.ARGB_8888
                if (wj.p.J(ja.e_2.a, cfg)) src
                else ja.f_2.a(drawable, options.b, options.d, options.e, options.f)
            } else {
                ja.f_2.a(drawable, options.b, options.d, options.e, options.f)
            }
            bitmap = bridge
            transformations = transformationsOrOwner as List<*>
            count = transformations.size
            index = 0
        }
        // Example: with two transformations, steps run at index 0 and 1, and at index 2 the bitmap
        // is wrapped; with none, it is wrapped at once.
        if (index >= count) {
            val resources: Resources = (requestOrQuery as fa.i_2).a.resources
            val resultDrawable = BitmapDrawable(resources, bitmap)
            // Only the drawable is replaced; b, c and d are carried over from the first result.
            return b_2(resultDrawable, executeResult.b, executeResult.c, executeResult.d)
        }
        val transformation = transformations[index] as coil.transform.Transformation
        // These are saved before transform is called, because that call may suspend and later
        // resume this object at label 1.
        pending = scope
        items = transformations
        spill = options
        this.index = index
        this.count = count
        this.label = 1
        // Each step transforms the bitmap so far to the request's size, options.d. A step that
        // does not suspend goes on at once with its bitmap, as a resume at label 1 does.
        val transformed = transformation.transform(bitmap!!, options.d, this)
        if (transformed === ak.a_2.COROUTINE_SUSPENDED) {
            return transformed
        }
        return invokeSuspend(transformed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun runSearch(result: Any?): Any? {
        val search = listenerOrSearch as ic.c_2
        val engine: ReadingSystemEngine = search.a
        val scope = pending as w_2
        val suspended = ak.a_2.COROUTINE_SUSPENDED
        val label = this.label
        // This check sits outside the try, so a bad label throws instead of being logged.
        if (label != 0 && label != 1 && label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (label == 0) {
            d0_2.e0(result)
        }
        try {
            val documents: List<*>
            val collection: MutableCollection<Any?>
            val iterator: Iterator<*>
            val owner: ic.c_2
            val count: Int
            val index: Int
            // Resuming at 2 means progress.i has returned the value for the saved item; target and
            // collection are the same list, so the pair is added there and the loop continues with
            // the saved iterator.
            if (label == 2) {
                count = this.count
                index = this.index
                val target = resultOrCollection as MutableCollection<Any?>
                val item = interceptorOrItem as SearchResultItem
                iterator = optionsOrIterator as Iterator<*>
                collection = spill as MutableCollection<Any?>
                owner = transformationsOrOwner as ic.c_2
                documents = items as List<*>
                d0_2.e0(result)
                target.add(wo.a_2.O(item, result as Float))
            } else {
                val taken: Any?
                if (label == 1) {
                    // Resuming at 1, the value is what takeRemaining produced, and documents is
                    // restored from items.
                    documents = items as List<*>
                    d0_2.e0(result)
                    taken = result
                } else {
                    // First run: the query is built from the query string and search.g, then
                    // registered on search.i before it executes.
                    Log.d("SEARCH_STATE", "job started")
                    val readerDocuments = engine.readerView.readerDocuments
                    documents = readerDocuments
                    val query: ReaderDocumentSearchQuery =
                        engine.readerDocumentSearch.createTextQuery(requestOrQuery as String, search.g)
                    search.i.setSearchQuery(query)
                    y_2.n(scope)
                    val resultIterator: SearchResultItemIterator = query.execute(readerDocuments)
                    y_2.o(scope.coroutineContext)
                    // Saved before takeRemaining, because a suspension there resumes at label 1
                    // needing only the scope and documents.
                    pending = scope
                    items = documents
                    this.label = 1
                    taken = resultIterator.takeRemaining(this)
                    if (taken === suspended) {
                        return suspended
                    }
                }
                // When getOrNull gives null, wj.y_2.INSTANCE is iterated instead.
                val found: Iterable<*> = (taken as TelnetroResult<*>).getOrNull() as List<*>? ?: wj.y_2.INSTANCE
                y_2.n(scope)
                collection = ArrayList<Any?>(s_2.S(found, 10))
                iterator = found.iterator()
                owner = search
                // index and count stay 0 in this branch; they are only saved and restored.
                index = 0
                count = 0
            }
            while (iterator.hasNext()) {
                val item = iterator.next() as SearchResultItem
                y_2.n(scope)
                val progress: e1_2 = owner.d
                val locator = item.locator
                // All loop state is saved before progress.i, which may suspend; the label 2 path
                // restores exactly these fields.
                pending = scope
                items = documents
                transformationsOrOwner = owner
                spill = collection
                optionsOrIterator = iterator
                interceptorOrItem = item
                resultOrCollection = collection
                this.index = index
                this.count = count
                this.label = 2
                val value = progress.i(locator, this)
                if (value === suspended) {
                    return suspended
                }
                collection.add(wo.a_2.O(item, value as Float))
            }
            val list = collection as List<*>
            y_2.n(scope)
            // Hits are reported through search.c only when the reader has documents; otherwise the
            // found list is dropped.
            if (!documents.isEmpty()) {
                search.c.invoke(u_2(list))
            }
        } catch (e: CancellationException) {
            Log.d("SEARCH_STATE", "job cancelled")
        } catch (e: Exception) {
            Log.e("SEARCH_STATE", "search error", e)
        }
        return j0_2.INSTANCE
    }
}
