/*
 * Key lookup over the loaded Properties; a key the file lacks gives null, not an exception.
 */
package com.landeza.integrate.bean;

import java.util.Properties;

/**
 * The channel settings from the assets config, by key.
 */
public class SDKConfigData {
	private final Properties properties;

	public SDKConfigData(Properties properties) {
		this.properties = properties;
	}

	public String getValue(String key) {
		return properties.getProperty(key);
	}
}
