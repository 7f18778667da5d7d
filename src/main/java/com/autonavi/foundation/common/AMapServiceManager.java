package com.autonavi.foundation.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Services registered by the application at start, looked up by their interface.
 */
public class AMapServiceManager {

	private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

	public static <T> void registerService(Class<T> clazz, T service) {
		sServices.put(clazz, service);
	}

	public static <T> T getService(Class<T> clazz) {
		return clazz.cast(sServices.get(clazz));
	}
}
