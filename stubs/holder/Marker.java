// Stand-in for the marker interface of the library the singleton came from (declares nothing).
package holder;

public interface Marker {
}
