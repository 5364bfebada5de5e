// Stand-in for Brigadier (com.mojang.brigadier.suggestion.SuggestionsBuilder): not Brigadier's code.
package com.mojang.brigadier.suggestion;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** The text typed from start on, that completions are made for (none are kept: nothing asks for them). */
public class SuggestionsBuilder {
    private final String input;
    private final int start;

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() {
        return input.substring(start);
    }

    public String getRemainingLowerCase() {
        return getRemaining().toLowerCase(Locale.ROOT);
    }

    /** A completion; nothing asks for completions here, so the text is not kept. */
    public SuggestionsBuilder suggest(String text) {
        return this;
    }

    public Suggestions build() {
        return new Suggestions();
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
