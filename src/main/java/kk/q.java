package kk;

/** Function3 under the obfuscated name the first commit's code uses: Java classes implement it and Kotlin code passes it as a function. */
public interface q extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
