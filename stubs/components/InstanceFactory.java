// Stand-in for Firebase's ComponentFactory (Firebase is not served).
package components;

public interface InstanceFactory {
    Object create(InstanceContainer container);
}
