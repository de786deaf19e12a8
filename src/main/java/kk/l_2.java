package kk;

/** Function1 under the obfuscated name the first commit's code uses: Java classes implement it and Kotlin code passes it as a function. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
