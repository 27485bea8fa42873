/*
 * Builds one shared CallbackDispatcher at class load, with the single ComponentEncoder instance
 * registered for both ComponentRegistry and MetadataRecord.
 */
package app.metadata;

import app.push.CallbackDispatcher;
import encoding.RegistryBuilder;

public abstract class ComponentRegistry {

    public static final CallbackDispatcher registry;

    static {
        RegistryBuilder builder = new RegistryBuilder();
        ComponentEncoder encoder = ComponentEncoder.INSTANCE;
        builder.register(ComponentRegistry.class, encoder);
        builder.register(MetadataRecord.class, encoder);
        registry = new CallbackDispatcher(builder, 18);
    }
}
