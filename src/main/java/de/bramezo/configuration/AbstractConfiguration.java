/*
 * Abstract contract for a string configuration store: read and write values by key, and list the
 * keys.
 */
package de.bramezo.configuration;

import java.util.List;

public abstract class AbstractConfiguration
{
    public abstract String getStringInternal(String key);

    public abstract void setStringInternal(String key, String value);

    public abstract List<String> getAllKeys();
}
