package errors;

import mo.h_2;

/** A publication error, under the name the fetch errors give their causes. */
public interface ReaderCoroutineBlock extends h_2 {
    @Override
    ReaderCoroutineBlock getCause();

    @Override
    String getMessage();
}
