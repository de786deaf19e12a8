package no;

/** The format of a file could not be told because reading it failed; {@link #a()} is the read error. */
public final class e_2 extends publication.resource.ResourceFormat {
    public e_2(ro.q cause) {
        super("The file could not be read to tell its format.", cause);
    }
}
