/*
 * Gives every caller one shared SDKConfigData. The first getSDKConfigData call parses the
 * properties file from the app's assets. Later calls return that same object without reading the
 * file again, whatever Context they pass.
 */
package com.landeza.integrate;

import android.content.Context;

import com.landeza.integrate.bean.SDKConfigData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Reads the channel settings from the assets config once, on the first call.
 */
public class ComponentFactory {

	private static ComponentFactory instance = null;

	private SDKConfigData sdkConfigData;

	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	public SDKConfigData getSDKConfigData(Context context) {
		if (sdkConfigData == null) {
			Properties properties = new Properties();
			// Reading through a UTF-8 Reader, rather than handing the raw stream to
			// Properties.load, keeps non-Latin values intact; the stream form assumes ISO-8859-1.
			try (Reader reader = new InputStreamReader(context.getAssets().open("zysdk_config.properties"), "UTF-8")) {
				properties.load(reader);
			} catch (IOException e) {
				// The throw comes before sdkConfigData is assigned, so it stays null and the next
				// call tries the file again.
				throw new IllegalStateException("zysdk_config.properties is missing from the assets", e);
			}
			sdkConfigData = new SDKConfigData(properties);
		}
		return sdkConfigData;
	}
}
