/*
 * Four fixed type entries whose javaType reports Span, Range, Partial or Period by kind3, used
 * beside TemporalType in the registry groups.
 */
package type.adapter;

import app.ui3.DownloadScreens;

import temporal.Partial;
import temporal.Period;

import time.Range;
import time.Span;

public final class ClassTypes extends DownloadScreens {
    public static final ClassTypes FIRST = new ClassTypes(0);
    public static final ClassTypes SECOND = new ClassTypes(1);
    public static final ClassTypes THIRD = new ClassTypes(2);
    public static final ClassTypes FOURTH = new ClassTypes(3);
    public final int kind3;
    public ClassTypes(int kind) {
        super(18);
        this.kind3 = kind;
    }

    @Override
    public final Class javaType() {
        Class clazz;
        // Kind 0 maps to Span, 1 to Range and 2 to Partial; kind 3 (FOURTH) and any other value
        // fall through to Period.
        switch (this.kind3) {
            default: {
                clazz = Period.class;
                break;
            }
            case 2: {
                clazz = Partial.class;
                break;
            }
            case 1: {
                clazz = Range.class;
                break;
            }
            case 0: {
                clazz = Span.class;
            }
        }
        return clazz;
    }
}
