/*
 * Wraps an upstream Flow so that each collect call feeds it a collector chosen by kind. The
 * wrapper forwards to the downstream collector. Kinds 0 to 7 each pick a MappingCollector with its
 * own fixed number, and any other kind picks a ForwardingCollector. The upstream flow does the
 * real work; this class only picks the wrapper and turns a finished collect into the unit value.
 */
package app.datastore;

import app.sync.MappingCollector;

import flow.ForwardingCollector;

import data.types.j0_2;


public final class MappingFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * Fixed at construction and read on every collect, so one instance always uses the same
     * wrapper.
     */
    public final int kind;
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappingFlow(kotlinx.coroutines.flow.Flow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    /**
     * A new wrapping collector is built on each call, so collectors are never shared between
     * collections.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Each kind wraps the downstream collector in a different mapping collector
        switch (this.kind) {
            case 0:
                // Example: kind 0 wraps with MappingCollector(collector, 5), and kind 3 wraps with
                // MappingCollector(collector, 19).
                Object collect = this.upstream.collect(new MappingCollector(collector, 5), continuation);
                // The suspension marker is passed through unchanged so the caller suspends too;
                // any other result becomes j0_2.INSTANCE.
                return collect == ak.a_2.COROUTINE_SUSPENDED ? collect : j0_2.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new MappingCollector(collector, 13), continuation);
                return collect2 == ak.a_2.COROUTINE_SUSPENDED ? collect2 : j0_2.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new MappingCollector(collector, 15), continuation);
                return collect3 == ak.a_2.COROUTINE_SUSPENDED ? collect3 : j0_2.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new MappingCollector(collector, 19), continuation);
                return collect4 == ak.a_2.COROUTINE_SUSPENDED ? collect4 : j0_2.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new MappingCollector(collector, 21), continuation);
                return collect5 == ak.a_2.COROUTINE_SUSPENDED ? collect5 : j0_2.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new MappingCollector(collector, 26), continuation);
                return collect6 == ak.a_2.COROUTINE_SUSPENDED ? collect6 : j0_2.INSTANCE;
            case 6:
                Object collect7 = this.upstream.collect(new MappingCollector(collector, 27), continuation);
                return collect7 == ak.a_2.COROUTINE_SUSPENDED ? collect7 : j0_2.INSTANCE;
            case 7:
                Object collect8 = this.upstream.collect(new MappingCollector(collector, 29), continuation);
                return collect8 == ak.a_2.COROUTINE_SUSPENDED ? collect8 : j0_2.INSTANCE;
            // Catches every kind outside 0 to 7, negative values included, and wraps with
            // ForwardingCollector(collector, 4) instead.
            default:
                Object collect9 = this.upstream.collect(new ForwardingCollector(collector, 4), continuation);
                return collect9 == ak.a_2.COROUTINE_SUSPENDED ? collect9 : j0_2.INSTANCE;
        }
    }
}
