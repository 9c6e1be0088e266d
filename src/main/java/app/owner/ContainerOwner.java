package app.owner;

import androidx.lifecycle.j0_2;

/**
 * Adds only getContainer to j0_2; implementers return the Container they hold.
 */
public interface ContainerOwner extends j0_2 {
    Container getContainer();
}
