// Stand-in for Firebase's UserAgentPublisher: a component that describes the libraries in use.
package libraries;

public interface VersionProvider {
    String getDescription();
}
