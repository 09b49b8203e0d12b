// Stand-in for Minecraft's ResourceManager: data files from roots in order, a later root overriding the same file.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> roots;

    /** Each root holds data/<namespace>/...; the mod's own resources come first, then each data pack. */
    public ResourceManager(List<Path> roots) { this.roots = roots; }

    /** Files under data/<ns>/<dir>/ whose name ends with the suffix, keyed by namespace:<path below data/ns>. */
    public Map<ResourceLocation, Path> listResources(String dir, String suffix) {
        Map<ResourceLocation, Path> out = new TreeMap<>();
        for (Path root : roots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path base = ns.resolve(dir);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path f : files.filter(p -> p.toString().endsWith(suffix)).toList()) {
                            String rel = ns.relativize(f).toString().replace('\\', '/');
                            out.put(new ResourceLocation(ns.getFileName().toString().replace("/", ""), rel), f);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
