// Stand-in for Dagger's Provider (dagger.internal.Provider; Dagger is not served): supplies an instance.
package u8;

public interface c_2 {
    Object get();
}
