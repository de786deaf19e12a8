package com.telnetro.readingsystem.base;

/**
 * The web storage of a reader publication: its local and session areas and the size limit the
 * engine keeps them under. Declared in Java so that Kotlin callers can use sizeLimit as a property
 * while the implementation overrides the getter and setter.
 */
public interface ReaderPublicationStorage {
    int getSizeLimit();

    void setSizeLimit(int sizeLimit);

    ReaderPublicationStorageArea getStorageArea(ReaderPublicationStorageAreaType type);
}
