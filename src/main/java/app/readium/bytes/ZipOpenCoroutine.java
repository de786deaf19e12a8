/*
 * Opens a File as a java.util.zip.ZipFile inside a coroutine block that takes a scope and a
 * continuation. On success it returns mo.w_2 wrapping the archive together with its File; on
 * failure it returns mo.v_2 wrapping an error. The two variants differ only in how failures are
 * sorted: variant 0 tells apart a missing file, a malformed archive, a permission denial and other
 * I/O errors, while variant 1 reports a malformed archive as UnrecognizedFormat. invoke builds a
 * fresh instance through create with the same path and variant, then runs invokeSuspend on it.
 */
package app.readium.bytes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import app.readium.bytes.g_2;

import mo.x_2;

import app.ui3.d0_2;

import data.types.j0_2;

public final class ZipOpenCoroutine extends bk.i_2 implements kk.p {
    public final int variant;
    public final File $path;

    public ZipOpenCoroutine(File file, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.$path = file;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((ZipOpenCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(j0_2.INSTANCE);
            default:
                return ((ZipOpenCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(j0_2.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ZipOpenCoroutine(this.$path, continuation, 0);
            default:
                return new ZipOpenCoroutine(this.$path, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x_2 result;
        int i = this.variant;
        File file = this.$path;
        switch (i) {
            case 0:
                d0_2.e0(obj);
                // FileNotFoundException and ZipException are both IOException subclasses, so they
                // must be caught before the IOException clause or that clause would take them.
                // SecurityException is unchecked and sits apart from that chain.
                try {
                    result = new mo.w_2(new g_2(new ZipFile(file), file));
                } catch (FileNotFoundException e) {
                    result = new mo.v_2(new no.b_2(new ro.m_2(new app.filesystem.FileNotFoundError(e))));
                } catch (ZipException e) {
                    result = new mo.v_2(new no.b_2(new ro.n_2(new mo.t_2(e))));
                } catch (SecurityException e) {
                    result = new mo.v_2(new no.b_2(new ro.m_2(new app.filesystem.FileForbiddenError(e))));
                } catch (IOException e) {
                    // Any other IOException becomes FileUnexpectedError inside no.b_2 and ro.m_2,
                    // the same wrapping used for the missing-file and permission cases.
                    result = new mo.v_2(new no.b_2(new ro.m_2(new app.filesystem.FileUnexpectedError(e))));
                }
                return result;
            default:
                d0_2.e0(obj);
                // This variant has no FileNotFoundException clause, so a missing file reaches the
                // IOException clause and is reported as FileUnexpectedError wrapped in no.e_2.
                try {
                    result = new mo.w_2(new g_2(new ZipFile(file), file));
                } catch (ZipException e) {
                    // A malformed archive carries no cause here; it maps straight to the shared
                    // UnrecognizedFormat instance.
                    result = new mo.v_2(publication.resource.UnrecognizedFormat.INSTANCE);
                } catch (SecurityException e) {
                    result = new mo.v_2(new no.e_2(new ro.m_2(new app.filesystem.FileForbiddenError(e))));
                } catch (IOException e) {
                    result = new mo.v_2(new no.e_2(new ro.m_2(new app.filesystem.FileUnexpectedError(e))));
                }
                return result;
        }
    }
}
