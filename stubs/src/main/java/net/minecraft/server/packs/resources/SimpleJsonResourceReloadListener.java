// Stand-in for Minecraft's SimpleJsonResourceReloadListener: parses data/<ns>/<dir>/**.json and hands the map on.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager manager) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        for (var e : manager.listResources(directory, ".json").entrySet()) {
            String path = e.getKey().getPath();
            ResourceLocation id = new ResourceLocation(e.getKey().getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()));
            try (Reader r = Files.newBufferedReader(e.getValue())) {
                files.put(id, gson.fromJson(r, JsonElement.class));
            } catch (Exception ex) {
                LOGGER.error("Couldn't parse data file {}: {}", id, ex.toString());
            }
        }
        // Parsing and applying both happen at once on the calling thread, with an inactive
        // profiler; in Minecraft the listener prepares off-thread and applies later through a
        // reload barrier.
        m_5787_(files, manager, ProfilerFiller.INACTIVE);
    }
}
