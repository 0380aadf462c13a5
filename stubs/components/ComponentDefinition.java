// Stand-in for Firebase's Component (Firebase is not served).
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentDefinition {
    public static final class Builder {
        public final Class<?> providedType;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public InstanceFactory factory;

        Builder(Class<?> providedType) {
            this.providedType = providedType;
        }

        public Builder add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public ComponentDefinition build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentDefinition(providedType, dependencies, type, factory);
        }
    }

    public final Class<?> providedType;
    public final List<Dependency> dependencies;
    public final int type;
    public final InstanceFactory factory;

    private ComponentDefinition(Class<?> providedType, List<Dependency> dependencies, int type, InstanceFactory factory) {
        this.providedType = providedType;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.type = type;
        this.factory = factory;
    }

    public static Builder builder(Class<?> providedType) {
        return new Builder(providedType);
    }
}
