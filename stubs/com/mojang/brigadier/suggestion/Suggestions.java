// Stand-in for Brigadier (com.mojang.brigadier.suggestion.Suggestions): not Brigadier's code.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The completions offered for a cursor position. */
public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = List.copyOf(list);
    }
}
