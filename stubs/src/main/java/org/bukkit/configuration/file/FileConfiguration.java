// Stand-in for Bukkit's FileConfiguration: a YAML map keyed by the whole path.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	/**
	 * Unlike Bukkit, this stub does not split a dotted path into nested sections.
	 */
	private Map<String, Object> data = new LinkedHashMap<>();

	public void load(File file) throws IOException {
		data = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), new LinkedHashMap<>());
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(data));
	}

	public int getInt(String path) {
		return data.get(path) instanceof Number n ? n.intValue() : 0;
	}

	public void set(String path, Object value) {
		if (value == null) {
			data.remove(path);
		} else {
			data.put(path, value);
		}
	}
}
