/*
 * Reports whether owner.a.a() is strictly greater than a threshold, which is 0.4 for kind 1 and
 * 0.8 for every other kind.
 */
package app.compose.lambda;

public final class ThresholdCheckFunction implements kk.a_2 {
    public final int kind;
    public final f1.z0_2 owner;

    public ThresholdCheckFunction(f1.z0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The comparison is strict: exactly 0.8 gives false and 0.81 gives true. The
                // result is boxed to Boolean.
                return this.owner.a.a() > 0.8f;
            }
            case 1: {
                return this.owner.a.a() > 0.4f;
            }
            case 2: {
                return this.owner.a.a() > 0.8f;
            }
            default: {
                return this.owner.a.a() > 0.8f;
            }
        }
    }
}
