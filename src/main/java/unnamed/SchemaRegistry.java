/*
 * Builds and caches one protobuf MessageSchema per message class. getSchema checks the concurrent
 * cache first; on a miss it validates that the class is a lite or full generated message, asks the
 * factory for MessageInfo, and picks either a message-set schema or a field-based schema with lite
 * or full helpers. The new schema is published with putIfAbsent, so concurrent callers end up
 * sharing whichever was stored first.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    /**
     * Keyed by message Class; once stored, a schema is shared by all callers for that class.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final InfoFactoryHolder schemaFactory = new InfoFactoryHolder((byte) 0);

    public final MessageSchema getSchema(Class messageType) {
        Checks.notNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        MessageSchema schema = (MessageSchema) concurrentHashMap.get(messageType);
        if (schema == null) {
            Class messageClass = SchemaSupport.fullMessageClass;
            // Rejects a class only when it is not a GeneratedMessageLite and the full message
            // class is loaded but not its supertype; with no full class loaded, any non-lite class
            // passes.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType) && messageClass != null && !messageClass.isAssignableFrom(messageType)) {
                Errors.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
            MessageInfo info = ((InfoFactory) this.schemaFactory.factory).messageInfoFor(messageType);
            // When flag bit 2 is set the message-set schema is used, built on the default instance
            // with the lite or full checker and extension handler.
            if (((info.flags & 2) == 2 ? 1 : 0) != 0) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    FieldSetHandler liteChecker = SchemaSupport.liteChecker;
                    schema = new MessageSetSchema(liteChecker, ExtensionHandlers.liteHandler, info.defaultInstance);
                } else {
                    FieldSetHandler fullChecker = SchemaSupport.fullChecker;
                    ExtensionHandler fullHandler = ExtensionHandlers.fullHandler;
                    if (fullHandler == null) {
                        Errors.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    schema = new MessageSetSchema(fullChecker, fullHandler, info.defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                // An extension handler is passed only when the syntax ordinal is not 1; with
                // ordinal 1 the schema receives null instead.
                schema = FieldSchema.create(info, InstanceFactories.liteFactory, ListSchemas.liteLists, SchemaSupport.liteChecker, Hashing.ordinal(info.syntax()) != 1 ? ExtensionHandlers.liteHandler : null, MapSchemas.liteMaps);
            } else {
                InstanceFactory fullFactory = InstanceFactories.fullFactory;
                ListSchema fullLists = ListSchemas.fullLists;
                FieldSetHandler fullChecker2 = SchemaSupport.fullChecker;
                ExtensionHandler fullHandler2;
                if (Hashing.ordinal(info.syntax()) != 1) {
                    fullHandler2 = ExtensionHandlers.fullHandler;
                    // The full extension handler is required here; if the full runtime did not
                    // provide it, construction stops with an illegal-state error.
                    if (fullHandler2 == null) {
                        Errors.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    fullHandler2 = null;
                }
                schema = FieldSchema.create(info, fullFactory, fullLists, fullChecker2, fullHandler2, MapSchemas.fullMaps);
            }
            // Two threads may build a schema for the same class at once; putIfAbsent keeps the
            // first stored and the other caller returns that one, so every caller sees a single
            // instance.
            MessageSchema existing = (MessageSchema) concurrentHashMap.putIfAbsent(messageType, schema);
            return existing == null ? schema : existing;
        }
        return schema;
    }
}
