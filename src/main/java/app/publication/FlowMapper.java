/*
 * Adapts a source Flow by routing every value through a mapping collector chosen by kind. collect
 * picks the collector, hands it to source.collect with the caller's continuation, and turns a
 * finished run into Unit while passing the suspension marker straight back so the caller suspends.
 */
package app.publication;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import app.sync.MappingCollector;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {
    /**
     * Selects the mapping: 0 through 10 each map to a fixed collector code, and any other value,
     * negative or above 10, falls to the default branch.
     */
    public final int kind;
    public final Flow source;

    public FlowMapper(Flow flow, int i) {
        this.kind = i;
        this.source = flow;
    }


    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Each kind wraps the downstream collector in its own mapping collector.
        switch (this.kind) {
            case 0:
                // For example kind 0 builds app.sync.MappingCollector with code 6 around the
                // downstream collector.
                Object collect = source.collect(new MappingCollector(collector, 6), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends; any other
                // outcome means collection finished and is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;

            case 1:
                Object collect2 = source.collect(new MappingCollector(collector, 7), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;

            case 2:
                Object collect3 = source.collect(new MappingCollector(collector, 8), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;

            case 3:
                Object collect4 = source.collect(new MappingCollector(collector, 9), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;

            case 4:
                Object collect5 = source.collect(new MappingCollector(collector, 10), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;

            case 5:
                // The codes jump here: kind 5 uses 17 and kind 6 uses 18, not following on from
                // the 6 to 10 used for kinds 0 to 4.
                Object collect6 = source.collect(new MappingCollector(collector, 17), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;

            case 6:
                Object collect7 = source.collect(new MappingCollector(collector, 18), continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;

            case 7:
                Object collect8 = source.collect(new MappingCollector(collector, 24), continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.INSTANCE;

            case 8:
                Object collect9 = source.collect(new MappingCollector(collector, 28), continuation);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : Unit.INSTANCE;

            case 9:
                // Kinds 9 and 10 switch to app.storage3.MappingCollector, a different class, with
                // codes 0 and 1.
                Object collect10 = source.collect(new app.storage3.MappingCollector(collector, 0), continuation);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : Unit.INSTANCE;

            case 10:
                Object collect11 = source.collect(new app.storage3.MappingCollector(collector, 1), continuation);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : Unit.INSTANCE;

            default:
                // Kind 11, or any unlisted value, gets app.storage3.MappingCollector with code 2.
                Object collect12 = source.collect(new app.storage3.MappingCollector(collector, 2), continuation);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : Unit.INSTANCE;

        }
    }
}
