// Stand-in for Brigadier (com.mojang.brigadier.CommandDispatcher): not Brigadier's code.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** The command tree: registers commands, parses a command line against it, runs it. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Runs a parse that read the whole line and ended on a node with a command; else throws why not. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader();
        if (reader.canRead()) {
            if (parse.exceptions().size() == 1) throw parse.exceptions().values().iterator().next();
            String message = parse.nodes().isEmpty() ? "Unknown command" : "Incorrect argument for command";
            throw new CommandSyntaxException(message, reader.getString(), reader.getCursor());
        }
        if (parse.command() == null) throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
        return parse.command().run(new CommandContext<>(parse.source(), parse.arguments()));
    }

    public ParseResults<S> parse(String command, S source) {
        ParseResults<S> start = new ParseResults<>(source, List.of(), Map.of(), null, new StringReader(command), Map.of());
        return parseNodes(root, start.reader(), start);
    }

    /** Tries every usable child at the reader's cursor, each down its own branch; the best branch wins (read the most, fewest errors). */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, ParseResults<S> soFar) {
        S source = soFar.source();
        int cursor = original.getCursor();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original.getString());
            reader.setCursor(cursor);
            Map<String, Object> args = new LinkedHashMap<>(soFar.arguments());
            try {
                // Only CommandSyntaxException is caught, so a RuntimeException from an argument
                // type leaves parse, unlike Brigadier, which wraps it as a CommandSyntaxException
                // for that child.
                child.parse(reader, args);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), reader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            List<CommandNode<S>> nodes = new ArrayList<>(soFar.nodes());
            nodes.add(child);
            ParseResults<S> here = new ParseResults<>(source, nodes, args, child.getCommand(), reader, Map.of());
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, here));
            } else {
                potentials.add(here);
            }
        }
        if (potentials.isEmpty()) return new ParseResults<>(source, soFar.nodes(), soFar.arguments(), soFar.command(), original, errors);
        potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(p -> p.reader().canRead()).thenComparing(p -> !p.exceptions().isEmpty()));
        return potentials.get(0);
    }
}
