// Stand-in for Forge's Configuration, not Forge's code: reads and writes a .cfg file in Forge's text
// layout, nestable `name {` ... `}` categories holding `I:`, `B:` or `S:` entries `key=value`.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Configuration {
    private final File file;
    final Category root = new Category(null);

    /**
     * Forge's constructor loads the file itself; in this stub nothing is read until load() is
     * called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        root.children.clear();
        // A missing file leaves the settings empty here and is not created, unlike Forge's load,
        // which creates it.
        if (!file.exists()) {
            return;
        }
        try {
            Deque<Category> open = new ArrayDeque<>();
            open.push(root);
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.equals("}")) {
                    open.pop();
                } else if (line.endsWith("{")) {
                    open.push(open.peek().child(unquote(line.substring(0, line.length() - 1).trim())));
                } else if (!line.startsWith("#") && line.indexOf(':') == 1 && line.contains("=")) {
                    String entry = line.substring(2);
                    int end = entry.startsWith("\"") ? entry.indexOf('"', 1) + 1 : entry.indexOf('=');
                    open.peek().entries.put(unquote(entry.substring(0, end)), new Property(line.charAt(0), entry.substring(end + 1)));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }

    public void save() {
        StringBuilder text = new StringBuilder("# Configuration file\n");
        for (Category category : root.children.values()) {
            category.write(text, "");
        }
        try {
            File folder = file.getAbsoluteFile().getParentFile();
            folder.mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    /** The entry, added with its default when the file has none. */
    public Property get(String category, String key, int defaultValue) {
        return root.child(category).get(key, 'I', Integer.toString(defaultValue), null);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return root.child(category).get(key, 'B', Boolean.toString(defaultValue), null);
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return root.child(category).get(name, 'S', defaultValue, comment).value;
    }

    private static String unquote(String name) {
        return name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }

    private static String quote(String name) {
        return name.contains(" ") ? '"' + name + '"' : name;
    }

    private static void comment(StringBuilder text, String comment, String indent) {
        if (comment != null) {
            text.append(indent).append("# ").append(comment).append('\n');
        }
    }

    static class Category {
        final String name;
        String comment;
        final Map<String, Property> entries = new LinkedHashMap<>();
        /** Sub-categories by lower-case name: categories match without regard to case. */
        final Map<String, Category> children = new LinkedHashMap<>();

        Category(String name) {
            this.name = name;
        }

        Category child(String name) {
            return children.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Category(name));
        }

        Property get(String key, char type, String defaultValue, String comment) {
            Property property = entries.computeIfAbsent(key, k -> new Property(type, defaultValue));
            property.comment = comment;
            return property;
        }

        void write(StringBuilder text, String indent) {
            text.append('\n');
            comment(text, comment, indent);
            text.append(indent).append(quote(name)).append(" {\n");
            for (Map.Entry<String, Property> entry : entries.entrySet()) {
                Property property = entry.getValue();
                comment(text, property.comment, indent + "    ");
                text.append(indent).append("    ").append(property.type).append(':').append(quote(entry.getKey()))
                        .append('=').append(property.value).append('\n');
            }
            for (Category child : children.values()) {
                child.write(text, indent + "    ");
            }
            text.append(indent).append("}\n");
        }
    }
}
