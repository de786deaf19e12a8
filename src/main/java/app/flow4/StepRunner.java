/*
 * Contract for steps: createSession maps a SniffContext to a ResolvedFormat, and two run methods
 * take that format with a Readable or a Container plus a continuation object.
 */
package app.flow4;

import bk.c_2;
import content.Container;
import content.Readable;

public interface StepRunner {

    ResolvedFormat createSession(SniffContext sniffContext);

    Object runWithStream(ResolvedFormat resolvedFormat, Readable readable, c_2 continuation);

    Object runWithFlow(ResolvedFormat resolvedFormat, Container container, c_2 continuation);
}
