package kk;

/** Function0 under the other name the first commit's code uses: its Java callbacks implement it. */
public interface ActionCallback extends a_2 {
}
