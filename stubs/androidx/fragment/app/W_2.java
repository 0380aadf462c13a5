// Stand-in for AndroidX fragment's DefaultSpecialEffectsController (its transition info is internal): c is the fragment.
package androidx.fragment.app;

public class W_2 {
    public static class c_2 {
        public final Fragment c;

        public c_2(Fragment fragment) {
            this.c = fragment;
        }
    }
}
