/*
 * Keeps configuration strings as Property entities keyed by the configuration key, using the
 * default EntityManager. Reads and writes each run inside their own transaction, which is rolled
 * back on a PersistenceException. If no default EntityManager exists, reads return null, writes do
 * nothing and the key list is empty.
 */
package de.bramezo.configuration.persistence;

import de.bramezo.configuration.AbstractConfiguration;
import de.bramezo.log.Log;
import de.bramezo.opa.EntityManager;
import de.bramezo.opa.PersistenceException;

import java.util.ArrayList;
import java.util.List;

public class DBConfiguration extends AbstractConfiguration
{
    private static final Log LOG = Log.getLogger(DBConfiguration.class);
    
    @Override
    public String getStringInternal(String key)
    {
        String value = null;
        if(EntityManager.getDefaultEntityManager() != null)
        {
            EntityManager em = EntityManager.getDefaultEntityManager();
            try
            {
                em.startTransaction();
                Property prop = (Property) em.getByPrimaryKey(Property.class, key);
                if(prop != null)
                {
                    value = prop.getValue();
                }
                // Reached only on success; if closing fails, the catch block below attempts a
                // rollback instead.
                em.closeTransaction();
            }
            catch (PersistenceException ex)
            {
                // The failure is logged and swallowed, so callers get null exactly as for a
                // missing key.
                LOG.warn("", ex);
                try
                {
                    em.rollbackTransaction();
                }
                catch (PersistenceException e)
                {
                    LOG.error("", e);
                }
            }
        }
        return value;
    }

    @Override
    public void setStringInternal(String key, String value)
    {
        if(EntityManager.getDefaultEntityManager() != null)
        {
            EntityManager em = EntityManager.getDefaultEntityManager();
            try
            {
                em.startTransaction();
                Property prop = (Property) em.getByPrimaryKey(Property.class, key);
                // An unknown key gets a fresh Property, so setting works as insert or update; an
                // existing entity keeps its key and only its value is replaced.
                if(prop == null)
                {
                    prop = new Property();
                    prop.setKey(key);
                }
                prop.setValue(value);
                em.store(prop);

                em.closeTransaction();
            }
            catch (PersistenceException ex)
            {
                LOG.warn("", ex);
                try
                {
                    em.rollbackTransaction();
                }
                catch (PersistenceException e)
                {
                    LOG.error("", e);
                }
                // Unlike reads, a failed write reaches the caller, wrapped as unchecked, after the
                // rollback attempt.
                throw new RuntimeException(ex);
            }
        }
    }

    @Override
    public List<String> getAllKeys()
    {
        List<String> keys = new ArrayList<>();
        if(EntityManager.getDefaultEntityManager() != null)
        {
            EntityManager em = EntityManager.getDefaultEntityManager();
            try
            {
                // Runs without a transaction; on failure, keys already added are still returned.
                for(Object prop : em.getAll(Property.class))
                {
                    keys.add(((Property) prop).getKey());
                }
            }
            catch (PersistenceException ex)
            {
                LOG.warn("", ex);
            }
        }
        return keys;
    }

}
