/*
 * Lets EntryPoints.get reach an owner's component without knowing the owner's concrete class.
 */
package app.component;

/**
 * Something that owns a generated (dependency) component and hands it out on request: the
 * application and the Hilt activity bases.
 */
public interface GeneratedComponent {
    Object generatedComponent();
}
