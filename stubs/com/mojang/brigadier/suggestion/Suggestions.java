// Stand-in for Brigadier (com.mojang.brigadier.suggestion.Suggestions): not Brigadier's code.
package com.mojang.brigadier.suggestion;

/** The completions offered for a cursor position; nothing asks for completions here, so none are kept. */
public class Suggestions {
}
