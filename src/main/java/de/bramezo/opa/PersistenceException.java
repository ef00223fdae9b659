/*
 * Checked exception that wraps a runtime failure raised during a persistence operation.
 */
package de.bramezo.opa;

public class PersistenceException extends Exception
{
    public PersistenceException(Throwable cause)
    {
        super(cause);
    }
}
