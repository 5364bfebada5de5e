// Stand-in for Brigadier (com.mojang.brigadier.suggestion.Suggestion): not Brigadier's code.
package com.mojang.brigadier.suggestion;

/** One completion: text that replaces the input from start on. */
public record Suggestion(int start, String text) {
}
