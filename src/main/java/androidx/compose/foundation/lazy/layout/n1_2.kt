/*
 * Keeps three untyped slots b, c and d plus a flag a, whose meaning depends on the constructor.
 * The object can be a Custom Tabs Intent builder, an editor for an entry owned by a y9.f_2 or
 * fm.k_2, a t6.q wrapper that caches wrapped type-3 outputs, or a handler-backed holder. Each
 * method casts the slots to what its own constructor stored, so calling a method on an object
 * built another way fails with ClassCastException. For editors, a is the closed flag and is
 * checked under the owner's lock.
 */
package androidx.compose.foundation.lazy.layout

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import s2.a2_2
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.l

public class n1_2 : t6.q {
    @JvmField
    public val b: Any

    @JvmField
    public var c: Any? = null

    @JvmField
    public var d: Any? = null

    @JvmField
    public var a: Boolean = false

    /**
     * Variant 5 gives the same Intent state as the session constructor with no session; any other
     * value stores a plain Any and two empty lists.
     */
    public constructor(variant: Int) {
        when (variant) {
            5 -> {
                b = Intent(Intent.ACTION_VIEW)
                c = kp.b1_2(19)
                a = true
            }
            else -> {
                b = Any()
                c = ArrayList<Any?>()
                d = ArrayList<Any?>()
                a = true
            }
        }
    }

    /**
     * a() and c() differ only in the flag they give to cache.i, which is called only while this is
     * still the entry's g; either call closes the editor, so a second call throws.
     */
    public fun a() {
        val cache = d as fm.k_2
        synchronized(cache) {
            if (a) {
                throw IllegalStateException("Check failed.")
            }
            if ((b as fm.h_2).g == this) {
                cache.i(this, false)
            }
            a = true
        }
    }

    public fun b(): oo.m_2 {
        val intent = this.b as Intent
        // Afterwards the session extra key is always present, holding a null binder when no
        // session was attached.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(bundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.a)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdkInt = Build.VERSION.SDK_INT
        val languages = v.c_2.a()
        // The Accept-Language header is added only when v.c_2.a() is non-empty and no such header
        // is already set; any existing headers are kept.
        if (!TextUtils.isEmpty(languages)) {
            val headers =
                if (intent.hasExtra("com.android.browser.headers")) {
                    intent.getBundleExtra("com.android.browser.headers")!!
                } else {
                    Bundle()
                }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languages)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }
        // From API 34 the ActivityOptions in d is created once and then reused; below that, d is
        // left as it is, so extras is null unless d was already set.
        if (sdkInt >= 34) {
            if (this.d == null) {
                this.d = v.b_2.a()
            }
            v.d_2.a(this.d as ActivityOptions, false)
        }
        val extras = (this.d as ActivityOptions?)?.toBundle()
        return oo.m_2(23, intent, extras)
    }

    public fun c() {
        val cache = d as fm.k_2
        synchronized(cache) {
            if (a) {
                throw IllegalStateException("Check failed.")
            }
            if ((b as fm.h_2).g == this) {
                cache.i(this, true)
            }
            a = true
        }
    }

    public fun d(success: Boolean) {
        val cache = d as y9.f_2
        synchronized(cache) {
            if (a) {
                throw IllegalStateException("editor is closed")
            }
            if ((b as y9.b_2).g == this) {
                y9.f_2.b(cache, this, success)
            }
            a = true
        }
    }

    public fun e() {
        // Runs without taking the owner's lock. If this is still the entry's g, it either calls
        // cache.i with false when cache.j holds, or sets entry.f.
        val entry = this.b as fm.h_2
        if (entry.g == this) {
            val cache = d as fm.k_2
            if (cache.j) {
                cache.i(this, false)
                return
            }
            entry.f = true
        }
    }

    /**
     * Marks slot i of c and returns entry file i, calling ja.e_2.a on fileSystem.m(path) when
     * fileSystem.g(path) is false; c has two slots, so i must be 0 or 1.
     */
    public fun f(i: Int): sm.f0_2 {
        val cache = d as y9.f_2
        synchronized(cache) {
            if (a) {
                throw IllegalStateException("editor is closed")
            }
            (c as BooleanArray)[i] = true
            val file = (b as y9.b_2).d.get(i)
            val fileSystem = cache.E
            val path = file as sm.f0_2
            if (!fileSystem.g(path)) {
                ja.e_2.a(fileSystem.m(path))
            }
            return path
        }
    }

    public fun g(i: Int): sm.o0_2 {
        val cache = d as fm.k_2
        synchronized(cache) {
            if (a) {
                throw IllegalStateException("Check failed.")
            }
            if ((b as fm.h_2).g == this) {
                // c is allocated only when b.e was false at construction, which matches this
                // check.
                if (!(b as fm.h_2).e) {
                    (c as BooleanArray)[i] = true
                }
                val file = (b as fm.h_2).d.get(i) as File
                val sink =
                    try {
                        lm.b_2.r.B(file)
                    } catch (exception: FileNotFoundException) {
                        return sm.h_2()
                    }
                return fm.l_2(sink, b2.v_2(5, cache, this))
            }
            return sm.h_2()
        }
    }

    public fun h() {
        val handler = d as z5.v_2
        // a works as a one-shot flag: the first call hands ab.w_2(this, 11) to handler.c and
        // clears a, and later calls return at once until a is set true again.
        if (!a) {
            return
        }
        handler.c(ab.w_2(this, 11))
        a = false
    }

    override fun j(value: t6.a0_2) {
        (this.b as t6.q).j(value)
    }

    override fun l() {
        val outputs = this.d as SparseArray<*>
        (this.b as t6.q).l()
        // Wrapped outputs are flagged only after o has been asked for a type other than 3.
        if (this.a) {
            var index = 0
            while (index < outputs.size()) {
                (outputs.valueAt(index) as q7.j_2).i = true
                index++
            }
        }
    }

    override fun o(id: Int, type: Int): t6.g0_2 {
        @Suppress("UNCHECKED_CAST")
        val outputs = this.d as SparseArray<q7.j_2>
        val output = this.b as t6.q
        // Other types set a and pass straight through. Type 3 returns one cached q7.j_2 per id;
        // for example, two o(7, 3) calls return the same wrapper and only the first reaches
        // output.o.
        if (type != 3) {
            this.a = true
            return output.o(id, type)
        }
        val existing = outputs.get(id)
        if (existing != null) {
            return existing
        }
        val created = q7.j_2(output.o(id, type), this.c as q7.h_2)
        outputs.put(id, created)
        return created
    }

    public constructor(b: t6.q, c: q7.h_2) {
        this.b = b
        this.c = c
        this.d = SparseArray<q7.j_2>()
    }

    public constructor(context: Context, looper: Looper, otherLooper: Looper, listener: d6.z_2, factory: z5.t_2) {
        this.b = context.applicationContext
        this.d = factory.a(looper, null)
        this.c = d6.a_2(this, factory.a(otherLooper, null), listener)
    }

    public constructor(b: d0_2, c: a2_2, d: o1_2) {
        this.b = b
        this.c = c
        this.d = d
        this.a = true
    }

    public constructor(session: oo.m_2?) {
        val intent = Intent(Intent.ACTION_VIEW)
        this.b = intent
        this.c = kp.b1_2(19)
        this.a = true
        // With a session, the package comes from its component name and its binder goes under the
        // session key, so b() keeps that binder.
        if (session != null) {
            intent.setPackage((session.c_3 as ComponentName).packageName)
            val binder = session.b as v.a_2
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder)
            intent.putExtras(bundle)
        }
    }

    public constructor(d: y9.f_2, b: y9.b_2) {
        this.d = d
        this.b = b
        this.c = BooleanArray(2)
    }

    public constructor(d: fm.k_2, b: fm.h_2) {
        this.d = d
        this.b = b
        this.c =
            if (b.e) {
                null
            } else {
                BooleanArray(2)
            }
    }
}
