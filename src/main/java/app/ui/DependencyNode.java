/*
 * Node that collects dependencies of type T and reports whether they are met.
 */
package app.ui;

import java.util.Collection;

public interface DependencyNode<T> {
    void addDependency(T dependency);
    boolean areDependenciesMet();
    Collection<T> getDependencies();
}
