package app.layout;

import java.util.LinkedHashSet;

/**
 * A set of layout nodes, in the order they were added.
 */
public final class NodeSet {
    private final LinkedHashSet<Object> nodes;

    public NodeSet(int initialCapacity) {
        this.nodes = new LinkedHashSet<>(Math.max(initialCapacity, 16));
    }

    public boolean add(Object node) {
        return nodes.add(node);
    }

    public boolean contains(Object node) {
        return nodes.contains(node);
    }

}
