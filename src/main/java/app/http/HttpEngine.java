/*
 * Engine contract: execute takes a request, an environment and a continuation, and getConfig
 * returns the settings.
 */
package app.http;

import ds.z_2;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;

/** Closeable HTTP engine. */
public interface HttpEngine extends Closeable, z_2 {

    Object execute(n7.a_2 request, f7.h_2 mcEnv, ap.f_2 continuation) throws IllegalAccessException, InvocationTargetException;

    HttpEngineConfig getConfig();
}
