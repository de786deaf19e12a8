/*
 * Builds the shared defaults object once, during class initialisation. It holds five ordered
 * groups of type entries, each wrapped in a kind-0 AnimationResult and stored in fields b through
 * f. The defaults field is assigned only after all five groups are set.
 */
package type.adapter;

import androidx.recyclerview.widget.b_2;

public abstract class TypeRegistry {
    public static final b_2 defaults;
    
	static {
		b_2 registry = new b_2(9);
		JavaTyped[] group1 = new JavaTyped[]{TemporalType.WRAPPER, TemporalType.STRING, TemporalType.CALENDAR, TemporalType.DATE, TemporalType.LONG, TemporalType.NULL};
		registry.b = new AnimationResult(group1);
		// Group 2 repeats group 1 with the Partial class entry in front; groups 3 to 5 mix class
		// entries with the String and null converters.
		JavaTyped[] group2 = new JavaTyped[]{ClassTypes.THIRD, TemporalType.WRAPPER, TemporalType.STRING, TemporalType.CALENDAR, TemporalType.DATE, TemporalType.LONG, TemporalType.NULL};
		registry.c = new AnimationResult(group2);
		JavaTyped[] group3 = new JavaTyped[]{ClassTypes.FIRST, ClassTypes.SECOND, TemporalType.STRING, TemporalType.LONG, TemporalType.NULL};
		registry.d = new AnimationResult(group3);
		JavaTyped[] group4 = new JavaTyped[]{ClassTypes.FIRST, ClassTypes.FOURTH, ClassTypes.SECOND, TemporalType.STRING, TemporalType.NULL};
		registry.e = new AnimationResult(group4);
		JavaTyped[] group5 = new JavaTyped[]{ClassTypes.SECOND, TemporalType.STRING, TemporalType.NULL};
		registry.f = new AnimationResult(group5);
		defaults = registry;
	}
}
