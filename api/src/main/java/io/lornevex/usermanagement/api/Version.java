package io.lornevex.usermanagement.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Version {

	private static final String VERSION;
	
	static {
		String version = "0.0.0.0";
		try (InputStream stream = Version.class.getResourceAsStream("/usermanagement.version.properties")) {
			Properties properties = new Properties();
			// keep the default version when the properties resource is not on the classpath
			if (stream != null) {
				properties.load(stream);
				version = properties.getProperty("project.version", version);
			}
		} catch (IOException ignored) {}
		// A failed read keeps the default, so class initialization never fails here.
		VERSION = version;
	}
	
	public static String getVersion() {
		return VERSION;
	}

}
