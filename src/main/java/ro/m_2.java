package ro;

/** The data of a resource could not be reached; {@link #a()} is the access error. */
public final class m_2 implements q {
    public final mo.h_2 cause;

    public m_2(mo.h_2 cause) {
        this.cause = cause;
    }

    @Override
    public mo.h_2 a() {
        return this.cause;
    }

    @Override
    public String b() {
        return "The data could not be accessed.";
    }
}
