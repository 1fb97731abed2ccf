/*
 * Settings reader shared by the stand-ins for outside libraries (not part of any library): a Java
 * system property first, then stubs.properties from the class path.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class StubSettings {
    private static Properties file;

    public static String get(String key, String def) {
        String value = System.getProperty(key);
        return value != null ? value : load().getProperty(key, def);
    }

    private static synchronized Properties load() {
        if (file == null) {
            file = new Properties();
            try (InputStream in = StubSettings.class.getClassLoader().getResourceAsStream("stubs.properties")) {
                if (in != null) {
                    file.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return file;
    }
}
