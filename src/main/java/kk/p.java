package kk;

/** Function2 under the obfuscated name the first commit's code uses: Java classes implement it and Kotlin code passes it as a function. */
public interface p extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
