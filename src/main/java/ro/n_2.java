package ro;

/** The data of a resource was read but could not be decoded; {@link #a()} is why. */
public final class n_2 implements q {
    public final mo.h_2 cause;

    public n_2(mo.h_2 cause) {
        this.cause = cause;
    }

    @Override
    public mo.h_2 a() {
        return this.cause;
    }

    @Override
    public String b() {
        return "The data could not be decoded.";
    }
}
