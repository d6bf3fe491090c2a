// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firestore is not served here): a small document
// store kept in the process. Collections hold documents (field maps) under ids; objects are written through their
// public fields, as Firestore's own mapper does; every read returns a copy of what was written.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    /** collection path -> document id -> fields */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Map<String, Object>> documents(String path) {
        Map<String, Map<String, Object>> docs = collections.get(path);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(path, docs);
        }
        return docs;
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    /** An object's fields as stored values: a Map as it is, a plain object through its public fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) {
                fields.put(e.getKey(), toValue(e.getValue()));
            }
            return fields;
        }
        // Only public fields are read here, while Firestore's mapper also reads public getters and
        // honours @PropertyName and @Exclude, which this stub ignores.
        for (Field f : data.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(DocumentId.class)) continue;
            try {
                Object value = f.get(data);
                // A null @ServerTimestamp field takes the local clock at write time here, while
                // Firestore fills it with the server's time.
                if (value == null && f.isAnnotationPresent(ServerTimestamp.class)) value = new Date();
                fields.put(f.getName(), toValue(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    static Object toValue(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        // Timestamps are stored as Date, so DocumentSnapshot.get gives a Date for them here, where
        // Firestore gives a Timestamp.
        if (value instanceof Timestamp) return ((Timestamp) value).toDate();
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(toValue(item));
            return list;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return toFields(value);
    }

    /** A document's fields read back into a new object of the given class; unknown fields are skipped. */
    static <T> T toObject(String id, Map<String, Object> fields, Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Field f : valueType.getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                if (f.isAnnotationPresent(DocumentId.class)) {
                    f.set(object, id);
                } else if (fields.containsKey(f.getName())) {
                    Object value = fields.get(f.getName());
                    if (value != null || !f.getType().isPrimitive()) {
                        f.set(object, fromValue(value, f.getType(), f.getGenericType()));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object: " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static Object fromValue(Object value, Class<?> type, Type genericType) {
        if (value == null) return null;
        // A long outside the int range wraps through intValue here, while Firestore's mapper
        // throws.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == Date.class) return new Date(((Date) value).getTime());
        if (type == Timestamp.class) return new Timestamp((Date) value);
        if (List.class.isAssignableFrom(type)) {
            Type itemType = genericType instanceof ParameterizedType
                    ? ((ParameterizedType) genericType).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(itemType instanceof Class ? fromValue(item, (Class<?>) itemType, itemType) : item);
            }
            return list;
        }
        if (value instanceof Map && type != Object.class && !Map.class.isAssignableFrom(type)) {
            return toObject(null, (Map<String, Object>) value, type);
        }
        if (!type.isPrimitive() && !type.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getName());
        }
        return value;
    }
}
