// Stand-in for Minecraft's resource packs: finds files under a root folder in every classpath entry.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

public class ClasspathResources {
    /** Calls the consumer with the path below the classpath root and a reader, for each file under root ending in suffix. */
    public static void find(String root, String suffix, BiConsumer<String, Reader> consumer) {
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(root))) {
                for (Map.Entry<String, URL> file : files(url, root).entrySet()) {
                    if ((file.getKey().equals(root) || file.getKey().startsWith(root + "/")) && file.getKey().endsWith(suffix)) {
                        try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                            consumer.accept(file.getKey(), reader);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }

    /** Every file of the folder or jar that url (the resource root) lies in, by its path below the classpath root. */
    public static Map<String, URL> files(URL url, String root) throws IOException, URISyntaxException {
        Map<String, URL> files = new LinkedHashMap<>();
        if (url.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            for (var entry : Collections.list(connection.getJarFile().entries())) {
                if (!entry.isDirectory()) {
                    files.put(entry.getName(), new URL("jar:" + connection.getJarFileURL() + "!/" + entry.getName()));
                }
            }
        } else {
            Path top = Path.of(url.toURI());
            for (int i = 0; i < root.split("/").length; i++) {
                top = top.getParent();
            }
            Path base = top;
            try (Stream<Path> walk = Files.walk(base)) {
                for (Path file : walk.filter(Files::isRegularFile).toList()) {
                    files.put(base.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
                }
            }
        }
        return files;
    }
}
