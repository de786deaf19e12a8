/*
 * Routes one callback argument onward: the argument is cast according to kind, wrapped together
 * with controller and callback in a DeepLinkSuspendLambda, and that lambda is passed with scope to
 * wk.y_2.A.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui3

import tabs.TabAction as ScreenAction

import app.deeplink.DeepLinkSuspendLambda

import app.reader2.q4_2

import message.Message

import useractions.UserAction

class ActionDispatchLambda(
    val scope: wk.w_2,
    val controller: q4_2,
    val callback: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // kind 0 expects a Message, 1 a ScreenAction (tabs.TabAction) and any other value a
        // UserAction; a mismatched argument throws ClassCastException before anything is passed
        // on.
        when (kind) {
            0 -> wk.y_2.A(
                scope,
                null,
                null,
                DeepLinkSuspendLambda(
                    controller,
                    callback,
                    p1 as Message,
                    19,
                ) as Function2<*, *, *>,
                3,
            )
            1 -> wk.y_2.A(
                scope,
                null,
                null,
                DeepLinkSuspendLambda(
                    controller,
                    callback,
                    p1 as ScreenAction,
                    26,
                ) as Function2<*, *, *>,
                3,
            )
            else -> wk.y_2.A(
                scope,
                null,
                null,
                DeepLinkSuspendLambda(
                    controller,
                    callback,
                    p1 as UserAction,
                    29,
                ) as Function2<*, *, *>,
                3,
            )
        }
        // Whatever wk.y_2.A returns is dropped, and Unit is returned for every kind.
        return Unit
    }
}
