package app.di2;

import java.util.ArrayList;

/**
 * Collects the class names of the view models that the view-model component builds: [a] is the
 * list, [b] adds one name.
 */
public final class ViewModelKeyListBuilder {

    public ArrayList<Object> a = new ArrayList<>();

    public void b(final Object name) {
        a.add(name);
    }
}
