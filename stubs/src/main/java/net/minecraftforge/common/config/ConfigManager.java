// Stand-in for Forge's ConfigManager, not Forge's code: binds the public fields of a @Config class to
// config/<modid>.cfg. Value fields of the class go in category "general", each object field is a
// category named by its @Name, and object fields inside it are sub-categories.
package net.minecraftforge.common.config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConfigManager {
    private static final Map<String, Class<?>> CLASSES = new HashMap<>();
    /** Each entry's value as of the last sync, to tell a field changed in code from a file edited. */
    private static final Map<String, Object> SYNCED = new HashMap<>();

    /** Called by the stand-in game for each @Config class it loads. */
    public static void register(Class<?> configClass) {
        CLASSES.put(configClass.getAnnotation(Config.class).modid(), configClass);
    }

    /**
     * Fields changed in code since the last sync are written to the file; otherwise the file's values
     * go into the fields. Entries missing from the file are written from the fields.
     */
    public static void sync(String modid, Config.Type type) {
        Configuration config = new Configuration(new File("config/" + modid + ".cfg"));
        config.load();
        try {
            bind(config.root.child("general"), config.root, CLASSES.get(modid), null, modid);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        config.save();
    }

    private static void bind(Configuration.Category values, Configuration.Category parent, Class<?> type, Object owner, String path)
            throws IllegalAccessException {
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) != (owner == null)) {
                continue;
            }
            Config.Name name = field.getAnnotation(Config.Name.class);
            String key = name == null ? field.getName() : name.value();
            Config.Comment comment = field.getAnnotation(Config.Comment.class);
            char mark = mark(field.getType());
            Object value = field.get(owner);
            if (mark == 0) {
                Configuration.Category category = parent.child(key);
                category.comment = comment == null ? null : comment.value();
                bind(category, category, field.getType(), value, path + "." + key);
                continue;
            }
            String id = path + "." + key;
            Property property = values.get(key, mark, String.valueOf(value), comment == null ? null : comment.value());
            if (SYNCED.containsKey(id) && !Objects.equals(SYNCED.get(id), value)) {
                property.value = String.valueOf(value);
            } else {
                value = parse(field.getType(), property.value.trim());
                field.set(owner, value);
            }
            SYNCED.put(id, value);
        }
    }

    private static char mark(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return 'B';
        }
        if (type == int.class || type == Integer.class) {
            return 'I';
        }
        return type == String.class || type.isEnum() ? 'S' : 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(Class<?> type, String text) {
        switch (mark(type)) {
            case 'B':
                return Boolean.parseBoolean(text);
            case 'I':
                return Integer.parseInt(text);
            default:
                return type.isEnum() ? Enum.valueOf((Class) type, text) : text;
        }
    }
}
