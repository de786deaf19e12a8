/*
 * Action that launches a coroutine on the navigation's scope when it is invoked; the coroutine
 * builds a PageTurnCommand for that navigation and runs its turn method with the coroutine's
 * continuation.
 */
package app.reader7;

import callbacks.ActionCallback;
import coroutines.CoroutineRunner;
import data.types.Unit;

public final class LaunchOnScopeAction implements ActionCallback {
    public final int which;
    public final SliderNavigation navigation;

    public LaunchOnScopeAction(SliderNavigation ttsAudioPlayer, int which) {
        this.which = which;
        this.navigation = ttsAudioPlayer;
    }

    @Override
    public final Object invoke() {
        // which 0 builds PageTurnCommand(1, …) and every other value builds PageTurnCommand(0, …).
        // A new command object is created inside each launched coroutine, and invoke returns Unit
        // right after the launch call.
        switch (this.which) {
            case 0: {
                SliderNavigation ttsAudioPlayer = this.navigation;
                CoroutineRunner.launch(ttsAudioPlayer.scope, null, null, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<Object>, Object>) (scope, continuation) -> new PageTurnCommand(1, ttsAudioPlayer).turn(continuation), 3);
                return Unit.INSTANCE;
            }
            default: {
                SliderNavigation ttsAudioPlayer2 = this.navigation;
                CoroutineRunner.launch(ttsAudioPlayer2.scope, null, null, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<Object>, Object>) (scope, continuation) -> new PageTurnCommand(0, ttsAudioPlayer2).turn(continuation), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
