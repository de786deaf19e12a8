package kk;

/** Function0 under the obfuscated name the first commit's code uses: Java classes implement it and Kotlin code passes it as a function. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
