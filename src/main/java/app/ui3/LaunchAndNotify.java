package app.ui3;

import app.reader.tasks.ReaderSuspendTask;
import kk.a_2;
import data.types.j0_2;

public final class LaunchAndNotify implements a_2 {
    public final TutorialViewModel owner;
    public final androidx.navigation.NavHostController notifier;
    public final int kind;

    public LaunchAndNotify(TutorialViewModel owner, androidx.navigation.NavHostController notifier, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same thing. They pass a ReaderSuspendTask with value 6 for owner to
        // wk.y_2.A, then pop the tutorial off notifier's back stack.
        switch (kind) {
            case 0: {
                TutorialViewModel vm = owner;
                wk.y_2.A(p5.i0_2.f(vm), null, null, new ReaderSuspendTask(vm, null, 6), 3);
                notifier.popBackStack();
                return j0_2.INSTANCE;
            }
            default: {
                TutorialViewModel vm = owner;
                wk.y_2.A(p5.i0_2.f(vm), null, null, new ReaderSuspendTask(vm, null, 6), 3);
                notifier.popBackStack();
                return j0_2.INSTANCE;
            }
        }
    }
}
