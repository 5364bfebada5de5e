// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.contents.TranslatableContents): not the game's code.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/** A translation key with format args (%s, %1$s, %%), resolved through the language file; fallback, else the key, when missing. */
public class TranslatableContents implements ComponentContents {
    public static final Object[] f_237494_ = new Object[0];
    private final String key;
    @Nullable
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args == null ? f_237494_ : args;
    }

    @Override
    public String text() {
        Language lang = Language.m_128107_();
        String format = fallback != null ? lang.m_118919_(key, fallback) : lang.m_6834_(key);
        try {
            return format(format);
        } catch (IllegalArgumentException e) {
            return format;
        }
    }

    private String argText(int i) {
        if (i < 0 || i >= args.length) throw new IllegalArgumentException("Invalid index " + i + " for " + key);
        Object a = args[i];
        // A Component argument is flattened to its plain string here, so its style is lost; the
        // game keeps such an argument as a component with its style.
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    private String format(String f) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < f.length(); i++) {
            char c = f.charAt(i);
            if (c != '%') {
                out.append(c);
                continue;
            }
            if (i + 1 >= f.length()) throw new IllegalArgumentException("Unfinished format in " + key);
            char d = f.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(argText(next++));
                i++;
            } else {
                int j = i + 1;
                while (j < f.length() && Character.isDigit(f.charAt(j))) j++;
                if (j == i + 1 || j + 1 >= f.length() || f.charAt(j) != '$' || f.charAt(j + 1) != 's')
                    throw new IllegalArgumentException("Unsupported format in " + key);
                out.append(argText(Integer.parseInt(f.substring(i + 1, j)) - 1));
                i = j + 1;
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * key.hashCode() + Objects.hashCode(fallback)) + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
