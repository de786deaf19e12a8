package kk;

/** Function4 under the obfuscated name the first commit's code uses: Java classes implement it and Kotlin code passes it as a function. */
public interface r_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
