// Stands in for Brigadier's node builders and command nodes: one class serves literal and argument nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final String name;
    private final IntegerArgumentType type; // null for a literal node
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, IntegerArgumentType type) { this.name = name; this.type = type; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    /** Walks words[i..] down from this node; a child the source may not use is not found. */
    public int execute(String[] words, int i, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (i == words.length) {
            if (command == null) throw new CommandSyntaxException(UNKNOWN);
            return command.run(new CommandContext<>(source, arguments));
        }
        // Children are tried in the order added and the first usable match wins; a word an
        // argument child cannot parse throws at once, whereas Brigadier also tries the other
        // branches.
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) continue;
            if (child.type != null) arguments.put(child.name, child.type.parse(words[i]));
            else if (!child.name.equals(words[i])) continue;
            return child.execute(words, i + 1, source, arguments);
        }
        throw new CommandSyntaxException(UNKNOWN);
    }
}
