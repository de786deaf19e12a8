package com.telnetro.readingsystem.base;

import java.util.List;

/**
 * The navigation collections of a publication. Declared in Java so that its implementers override
 * the getters as functions while Kotlin callers read navigationCollections as a property.
 */
public interface ReaderPublicationNavigation {
    List<? extends ReaderPublicationNavigationCollection> getNavigationCollections();

    ReaderPublicationNavigationItem getNavigationItemById(int id);
}
