// Stand-in for Firebase's ComponentContainer (Firebase is not served).
package components;

public interface InstanceContainer {
    <T> T get(Class<T> type);
}
