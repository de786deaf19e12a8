/*
 * Chains two no-argument actions into one that runs first and then second and returns
 * vj.j0_2.INSTANCE. kind picks one of 16 branches (cases 0 to 14 plus default), all doing the same
 * steps. So kind never changes behaviour, and any int, including out-of-range values, works the
 * same way.
 */
package app.compose.lambda;

public final class SequenceAction implements kk.a_2 {
    /**
     * Read only by the switch. No branch behaves differently from another.
     */
    public final int kind;
    public final kk.a_2 first;
    public final kk.a_2 second;

    /**
     * kind comes last here, after the two actions, while the fields list it first.
     */
    public SequenceAction(kk.a_2 first, kk.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // second runs only after first returns normally, so an exception in first skips
                // second. Both results are discarded.
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 1: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 2: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 3: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 4: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 5: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 6: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 7: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 8: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 9: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 10: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 11: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 12: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 13: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 14: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
            // Reached for any kind outside 0 to 14, negatives included.
            default: {
                this.first.invoke();
                this.second.invoke();
                return vj.j0_2.INSTANCE;
            }
        }
    }
}
