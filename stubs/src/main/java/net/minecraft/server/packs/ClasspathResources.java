// Stand-in for Minecraft's resource packs.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

public class ClasspathResources {
    public static void find(String root, String suffix, BiConsumer<String, Reader> consumer) {
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(root))) {
                for (Map.Entry<String, Path> file : files(url, root).entrySet()) {
                    if ((file.getKey().equals(root) || file.getKey().startsWith(root + "/")) && file.getKey().endsWith(suffix)) {
                        try (Reader reader = new InputStreamReader(Files.newInputStream(file.getValue()), StandardCharsets.UTF_8)) {
                            consumer.accept(file.getKey(), reader);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Path> files(URL url, String root) throws IOException, URISyntaxException {
        Path base = Path.of(url.toURI());
        for (String ignored : root.split("/")) {
            base = base.getParent();
        }
        Map<String, Path> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(base)) {
            Path top = base;
            walk.filter(Files::isRegularFile).forEach(file -> files.put(top.relativize(file).toString().replace('\\', '/'), file));
        }
        return files;
    }
}
