/*
 * Combines a file item list, an extra value, a second list and a fetch state into one LibraryData.
 * invoke builds a fresh instance for each call, stores the four values in its fields and runs
 * invokeSuspend at once. invokeSuspend lets the fetcher choose publications from the items, maps
 * each chosen publication back to its file item by id, and passes that list through the selector.
 * The second list is passed through unchanged, and the fetch state becomes a boolean.
 */
package app.library.download;

import app.flow.OptionsSetCallback;
import model.FetchState;
import app.model.FileItem;
import app.publication.util.DispatchLambda;
import app.ui3.UiHelpers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class CombineItemsLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public List items;
    public Object extra;
    public List secondItems;
    public FetchState status;
    public final OptionsSetCallback fetcher;
    public final DispatchLambda selector;

    public CombineItemsLambda(OptionsSetCallback fetcher, DispatchLambda selector, Continuation completion) {
        super(5, completion);
        this.fetcher = fetcher;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        CombineItemsLambda lambda = new CombineItemsLambda(this.fetcher, this.selector, (Continuation) obj5);
        lambda.items = (List) obj;
        lambda.extra = obj2;
        lambda.secondItems = (List) obj3;
        lambda.status = (FetchState) obj4;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable list = this.items;
        Object obj2 = this.extra;
        List list2 = this.secondItems;
        FetchState fetchStatus = this.status;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to UiHelpers.throwIfFailure before any work is done.
        UiHelpers.throwIfFailure(obj);

        // Sets the initial capacity: the list's size when it is a Collection, otherwise 10.
        int itemCount = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList publications = new ArrayList<>(itemCount);
        for (FileItem item : (Iterable<FileItem>) list) {
            publications.add(item.publication);
        }
        // The fetcher is called as a two-argument function with the publications and the extra
        // value, and must return a list of publications.
        Iterable selected = (List) ((kotlin.jvm.functions.Function2) this.fetcher).invoke(publications, obj2);
        int selectedCount = CollectionsKt.collectionSizeOrDefault(selected, 10);
        ArrayList matched = new ArrayList<>(selectedCount);
        // map every selected publication back to its file item, keeping the selected order
        outer:
        for (app.model.BookModel publication : (Iterable<app.model.BookModel>) selected) {
            for (FileItem item : (Iterable<FileItem>) list) {
                // Ids are compared as values and the first item with a matching id wins. For
                // example, items with ids 1, 2, 3 and a selection of 3, 1 give the items for 3 and
                // 1 in that order.
                if (item.publication.getId() == publication.getId()) {
                    matched.add(item);
                    continue outer;
                }
            }
            // Reached when a selected publication has no item with the same id; the whole call
            // then fails and nothing is returned.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        List resultItems = (List) this.selector.invoke(matched);
        // Uses a reference check against the singleton, so fetching is true only for
        // FetchState.Fetching.INSTANCE.
        boolean fetching = fetchStatus == FetchState.Fetching.INSTANCE;
        return new LibraryData(resultItems, list2, fetching);
    }
}
