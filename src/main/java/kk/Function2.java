package kk;

/** Function2 under the other name the first commit's code uses: its Java composable blocks implement it. */
public interface Function2 extends p {
}
