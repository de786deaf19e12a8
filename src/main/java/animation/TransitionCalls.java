package animation;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** Calls the infinite-transition composables with an explicit composer, which only Java can do. */
final class TransitionCalls {
    private TransitionCalls() {
    }

    static InfiniteTransition transition(int changed, Composer composer) {
        // Bit 0 of the default mask leaves the label at its default.
        return InfiniteTransitionKt.rememberInfiniteTransition(null, composer, changed, 1);
    }

    static State animateFloat(InfiniteTransition transition, float initialValue, float targetValue,
            InfiniteRepeatableSpec spec, Composer composer, int changed) {
        // Bit 3 of the default mask leaves the label at its default.
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, spec, null, composer, changed, 8);
    }
}
