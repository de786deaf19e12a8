package no;

/** An archive could not be opened because reading its file failed; {@link #a()} is the read error. */
public final class b_2 implements mo.h_2 {
    public final ro.q cause;

    public b_2(ro.q cause) {
        this.cause = cause;
    }

    @Override
    public mo.h_2 a() {
        return this.cause;
    }

    @Override
    public String b() {
        return "The archive could not be read.";
    }
}
