// Stand-in for AccessibilityManagerCompat.TouchExplorationStateListener as Material's merged lambdas implement it.
package accessibility;

public interface Observer {
    void onTouchExplorationStateChanged(boolean enabled);
}
