package app.owner;

/**
 * Wraps a container owner for the view models built from its container.
 */
public final class ContainerOwnerWrapper {
    public final ContainerOwner owner;

    public ContainerOwnerWrapper(ContainerOwner owner) {
        this.owner = owner;
    }
}
