/*
 * Wraps a Jakarta Persistence entity manager and offers transaction control, lookup by primary
 * key, merge-based storing and listing every entity of a type. Each operation runs through call,
 * which turns runtime failures into the checked PersistenceException. A static default instance is
 * kept for code that isn't handed one, and it is null until set.
 */
package de.bramezo.opa;

import jakarta.persistence.Persistence;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class EntityManager
{
    private static EntityManager defaultEntityManager;
    private final jakarta.persistence.EntityManager em;

    public EntityManager(String unit, String url)
    {
        // Builds a new factory for each instance from the named persistence unit and overrides
        // only its JDBC URL.
        em = Persistence.createEntityManagerFactory(unit, Map.of("jakarta.persistence.jdbc.url", url)).createEntityManager();
    }

    public static EntityManager getDefaultEntityManager()
    {
        return defaultEntityManager;
    }

    public static void setDefaultEntityManager(EntityManager entityManager)
    {
        defaultEntityManager = entityManager;
    }

    public void startTransaction() throws PersistenceException
    {
        call(() -> { em.getTransaction().begin(); return null; });
    }

    public void closeTransaction() throws PersistenceException
    {
        call(() -> { em.getTransaction().commit(); return null; });
    }

    public void rollbackTransaction() throws PersistenceException
    {
        call(() -> { em.getTransaction().rollback(); return null; });
    }

    public Object getByPrimaryKey(Class<?> type, Object key) throws PersistenceException
    {
        return call(() -> em.find(type, key));
    }

    public Object store(Object entity) throws PersistenceException
    {
        // Returns the managed copy that merge produces, not the object passed in.
        return call(() -> em.merge(entity));
    }

    public List<?> getAll(Class<?> type) throws PersistenceException
    {
        return call(() -> em.createQuery("from " + type.getName()).getResultList());
    }

    /**
     * Only RuntimeException is wrapped, so errors pass through unchanged.
     */
    private <T> T call(Supplier<T> action) throws PersistenceException
    {
        try
        {
            return action.get();
        }
        catch (RuntimeException ex)
        {
            throw new PersistenceException(ex);
        }
    }
}
