package app.owner;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds only getContainer to LifecycleOwner; implementers return the Container they hold.
 */
public interface ContainerOwner extends LifecycleOwner {
    Container getContainer();
}
