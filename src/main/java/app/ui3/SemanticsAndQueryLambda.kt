/*
 * One function object serves many call sites, and kind chooses the body. Most kinds only cast the
 * argument to c3.p or pass it to a u0_2 helper, then return Unit. Kind 14 scales a Float, kind 20
 * lists PROCESS_TEXT activities and kind 27 builds an InputFieldState from a list.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import c3.u0_2

import config.ConfigScope

import app.publication.util.InputFieldState

import java.util.ArrayList

import message.Message

class SemanticsAndQueryLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Bodies that only cast still throw ClassCastException when handed the wrong type.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                p1 as c3.p
                Unit
            }
            11 -> {
                p1 as Boolean
                Unit
            }
            12 -> {
                u0_2.d(p1 as c3.p)
                Unit
            }
            13 -> {
                u0_2.n(
                    p1 as c3.p,
                    1.0f,
                )
                Unit
            }
            // Returns 70 percent of the input as a Float, so 10.0f gives 7.0f.
            14 -> (p1 as Float) * 0.7f
            15, 16 -> {
                p1 as c3.p
                Unit
            }
            17 -> {
                u0_2.c(p1 as c3.p)
                Unit
            }
            18 -> {
                p1 as Message
                Unit
            }
            19 -> {
                p1 as ConfigScope
                Unit
            }
            20 -> {
                // Activities that can handle PROCESS_TEXT and may be started by this app.
                val context = p1 as Context
                val packageManager: PackageManager = context.packageManager
                val mainIntent = Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain")
                // Flag 0 adds no match options; when nothing matches, the result is an empty list.
                val activities = packageManager.queryIntentActivities(mainIntent, 0)
                val result = ArrayList<ResolveInfo>(activities.size)
                for (i in 0 until activities.size) {
                    val info = activities[i]
                    // Activities in this app's own package are kept without the export and
                    // permission checks.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo: ActivityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // 0 equals PackageManager.PERMISSION_GRANTED, so an activity guarded by a
                        // permission this app lacks is skipped, while one with no permission is
                        // kept.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }
            21 -> {
                u0_2.m(p1 as c3.p)
                Unit
            }
            22 -> {
                u0_2.c(p1 as c3.p)
                Unit
            }
            23 -> {
                u0_2.m(p1 as c3.p)
                Unit
            }
            24, 25 -> {
                u0_2.c(p1 as c3.p)
                Unit
            }
            26 -> {
                p1 as c3.p
                Unit
            }
            27 -> {
                // Expects the text at index 0 and the Boolean at index 1; a list with fewer than
                // three items throws IndexOutOfBoundsException.
                val list = p1 as List<*>
                val text = list[0] as String
                val boolean = list[1] as Boolean
                list[2]
                InputFieldState(
                    text,
                    boolean,
                )
            }
            28 -> {
                p1 as c3.p
                Unit
            }
            else -> {
                p1 as c3.p
                Unit
            }
        }
    }
}
