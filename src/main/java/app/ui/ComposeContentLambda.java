/*
 * Runs one of three composable bodies, chosen by kind, and is called with a receiver, a Composer
 * and a change mask. Kind 0 and the default kind return a Modifier produced by block, while kind 1
 * fills and renders a menu scope and returns Unit. Each body compares what composerImpl.P()
 * returns with the sentinel androidx.compose.runtime.o_2.b. Only when they match, or when a change
 * check (f or h) returns true, does it build a new value and pass it to m0; any other value from P
 * is used as is.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * kind decides which branch of invoke runs, and content and block must have the types that branch
 * casts them to.
 */
public final class ComposeContentLambda implements Function3 {
    public final int kind;
    public final Object content;
    public final Function1 block;

    /**
     * Selects kind 0. function0 is passed to b_2.r only when the first slot holds the sentinel,
     * and function1 receives the position Function0 and must return a Modifier.
     */
    public ComposeContentLambda(Function0 function0, Function1 function1) {
        this.kind = 0;
        this.content = function0;
        this.block = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object it, Object composer, Object changed) {
        // Any kind other than 0 or 1 falls to the default branch, and the general constructor does
        // not range-check kind.
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) it;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) currentComposer;
                // Every path out of this branch reaches q(false) after this b0 call.
                composerImpl.b0(759876635);
                Function0 targetCalculation = (Function0) this.content;
                Object targetValue = composerImpl.P();
                Composer.Companion.getClass();
                java.lang.Object empty = androidx.compose.runtime.o_2.b;
                // targetCalculation is passed to b_2.r only when P returns the sentinel; any other
                // value is taken directly as the State.
                if (targetValue == empty) {
                    targetValue = androidx.compose.runtime.b_2.r(targetCalculation);
                    composerImpl.m0(targetValue);
                }
                androidx.compose.runtime.State target = (androidx.compose.runtime.State) targetValue;
                Object animatableValue = composerImpl.P();
                if (animatableValue == empty) {
                    // The animatable starts from the target's current value: the long field a is
                    // copied into a new a2.e_2, and a1.e1_2.c is wrapped the same way as the
                    // threshold.
                    long packed = ((a2.e_2) target.getValue()).a;
                    a2.e_2 initialValue = new a2.e_2(packed);
                    z.w1_2 converter = a1.e1_2.b;
                    long threshold = a1.e1_2.c;
                    a2.e_2 visibilityThreshold = new a2.e_2(threshold);
                    animatableValue = new z.c_2(initialValue, converter, visibilityThreshold, 8);
                    composerImpl.m0(animatableValue);
                }
                z.c_2 animatable = (z.c_2) animatableValue;
                Unit unit = Unit.INSTANCE;
                boolean animatableChanged = composerImpl.h(animatable);
                Object effect = composerImpl.P();
                // The effect is rebuilt when h(animatable) returns true or the slot is empty.
                // Otherwise the stored effect, built with an earlier target and animatable, is
                // what reaches b_2.f.
                if (animatableChanged || effect == empty) {
                    effect = new a.a_2(target, animatable, null, 1);
                    composerImpl.m0(effect);
                }
                androidx.compose.runtime.b_2.f(composerImpl, unit, (Function2) effect);
                z.j_2 animationState = animatable.c;
                boolean stateChanged = composerImpl.f(animationState);
                Object provider = composerImpl.P();
                if (stateChanged || provider == empty) {
                    // StateValueProvider kind 0 copies the long out of animationState into a fresh
                    // a2.e_2 on each call. block therefore gets a reader of the current value, not
                    // a copy taken now.
                    provider = new StateValueProvider(animationState, 0);
                    composerImpl.m0(provider);
                }
                Function0 position = (Function0) provider;
                Modifier result = (Modifier) this.block.invoke(position);
                composerImpl.q(false);
                return result;
            }
            case 1: {
                h0.w_2 boxScope = (h0.w_2) it;
                Composer currentComposer = (Composer) composer;
                int intValue = ((Number) changed).intValue();
                // Worked: changed 16 gives 16 & 17 = 16, so shouldCompose is false and skipFlag is
                // 0. Changed 17 gives 17, so shouldCompose is true and skipFlag is 1. Changed 0
                // gives true and 0.
                boolean shouldCompose = (intValue & 17) != 16;
                int skipFlag = intValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) currentComposer;
                // When S returns false, no scope is built and only V is called; the branch still
                // returns Unit.
                if (composerImpl.S(skipFlag, shouldCompose)) {
                    Object scopeValue = composerImpl.P();
                    Composer.Companion.getClass();
                    if (scopeValue == androidx.compose.runtime.o_2.b) {
                        scopeValue = new c0.e_2();
                        composerImpl.m0(scopeValue);
                    }
                    c0.e_2 menuScope = (c0.e_2) scopeValue;
                    c0.c_2 colors = (c0.c_2) this.content;
                    // Clearing a before block runs drops whatever the reused scope held from an
                    // earlier pass, so the call below works only on what block leaves in it.
                    menuScope.a.clear();
                    this.block.invoke(menuScope);
                    menuScope.a(colors, composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) it;
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                f0.j_2 selectionState = (f0.j_2) this.content;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) currentComposer;
                // As in kind 0, this b0 call is matched by q(false) before the return.
                composerImpl.b0(-102778667);
                Object scopeValue = composerImpl.P();
                Composer.Companion.getClass();
                java.lang.Object empty = androidx.compose.runtime.o_2.b;
                if (scopeValue == empty) {
                    // Built only when the slot holds the sentinel; the same CoroutineScope object
                    // then feeds the h check and the handler below.
                    scopeValue = androidx.compose.runtime.b_2.o(EmptyCoroutineContext.INSTANCE, composerImpl);
                    composerImpl.m0(scopeValue);
                }
                CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                Object jobValue = composerImpl.P();
                if (jobValue == empty) {
                    // selectionJob starts as the MutableState from b_2.y(null) and is shared by
                    // both the disposable effect and the pointer handler.
                    jobValue = androidx.compose.runtime.b_2.y(null);
                    composerImpl.m0(jobValue);
                }
                androidx.compose.runtime.MutableState selectionJob = (androidx.compose.runtime.MutableState) jobValue;
                // block is passed to b_2.D on every pass, not only on an empty slot, and the
                // result is one of the handler's change checks.
                androidx.compose.runtime.MutableState updatedOnSelectionItemsChange = androidx.compose.runtime.b_2.D(this.block, composerImpl);
                boolean stateChanged = composerImpl.f(selectionState);
                Object disposableEffect = composerImpl.P();
                // Rebuilt when f(selectionState) returns true or the slot is empty, then passed to
                // b_2.d after selectionState.
                if (stateChanged || disposableEffect == empty) {
                    disposableEffect = new gg.i_2(21, selectionJob, selectionState);
                    composerImpl.m0(disposableEffect);
                }
                androidx.compose.runtime.b_2.d(selectionState, (Function1) disposableEffect, composerImpl);
                Modifier.Companion companion = Modifier.Companion;
                // The non-short-circuit | makes h and both f calls run on every pass, even when an
                // earlier one already returned true.
                boolean handlerInvalid = composerImpl.h(coroutineScope) | composerImpl.f(selectionState) | composerImpl.f(updatedOnSelectionItemsChange);
                Object handler = composerImpl.P();
                if (handlerInvalid || handler == empty) {
                    handler = new p0.j1_2(coroutineScope, selectionJob, selectionState, updatedOnSelectionItemsChange);
                    composerImpl.m0(handler);
                }
                // The result comes from o2.i0_2.a, which is given Modifier.Companion,
                // selectionState and the handler.
                Modifier result = o2.i0_2.a(companion, selectionState, (PointerInputEventHandler) handler);
                composerImpl.q(false);
                return result;
            }
        }
    }

    /**
     * Stores kind as given. For kind 1, content must be a c0.c_2; for the default branch it must
     * be an f0.j_2.
     */
    public ComposeContentLambda(Function1 block, int kind, Object content) {
        this.kind = kind;
        this.block = block;
        this.content = content;
    }
}
