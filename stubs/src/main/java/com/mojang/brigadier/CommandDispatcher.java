// Stand-in for Brigadier's CommandDispatcher: parses a line word by word and runs or completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(words(input), source, args);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /** Suggestions for the last word of the input, which may be empty after a trailing space. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        String[] words = words(input);
        String partial = words[words.length - 1];
        Map<String, Object> args = new HashMap<>();
        List<String> out = new ArrayList<>();
        try {
            CommandNode<S> node = walk(Arrays.copyOf(words, words.length - 1), source, args);
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.getType() == null) {
                    // Case-sensitive prefix test; Brigadier compares the lower-cased forms.
                    if (child.getName().startsWith(partial)) out.add(child.getName());
                } else if (child.getCustomSuggestions() != null) {
                    out.addAll(child.getCustomSuggestions()
                            .getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(partial))
                            .join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            // nothing to suggest past a word that does not parse
        }
        return CompletableFuture.completedFuture(new Suggestions(out));
    }

    private static String[] words(String input) {
        // Strips a leading slash; Brigadier's own dispatcher parses the input as given, where a
        // slash makes the first word unknown.
        return (input.startsWith("/") ? input.substring(1) : input).split(" ", -1);
    }

    private CommandNode<S> walk(String[] words, S source, Map<String, Object> args) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : words) {
            if (word.isEmpty()) continue;
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            // The first usable child that parses wins, in insertion order, so an argument added
            // before a literal also takes the literal's word; Brigadier tries only the literal
            // when one matches.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.getType() == null) {
                    if (child.getName().equals(word)) { next = child; break; }
                } else {
                    try {
                        args.put(child.getName(), child.getType().parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
            node = next;
        }
        return node;
    }
}
