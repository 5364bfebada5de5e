// Stand-in for Brigadier (com.mojang.brigadier.ParseResults): not Brigadier's code.
package com.mojang.brigadier;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * How far a command line parsed: the nodes matched, argument values, the
 * command of the last node, the reader at the first unparsed character, and the errors of the children tried there.
 */
public record ParseResults<S>(S source, List<CommandNode<S>> nodes, Map<String, Object> arguments, Command<S> command,
        StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
}
