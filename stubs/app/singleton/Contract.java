// Stand-in for the contract interface of the library the holder came from (declares nothing).
package app.singleton;

public interface Contract {
}
