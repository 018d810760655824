/*
 * Process-wide singleton, created when InstanceHolder is first touched, holding one shared mutable
 * list of objects.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class ModelCache {
    public static class InstanceHolder {
        public static final ModelCache instance = new ModelCache();
    }


    public List<Object> items;

    private ModelCache() {
        items = new ArrayList<>();
    }

}
