/*
 * JPA entity that stores one configuration entry as a string key and value.
 */
package de.bramezo.configuration.persistence;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class Property
{
    /**
     * As the primary key, the key identifies the row, so merging a Property whose key already
     * exists overwrites that row's value.
     */
    @Id
    private String key;
    private String value;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
