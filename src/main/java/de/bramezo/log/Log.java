/*
 * Thin wrapper over the platform System.Logger that logs messages with their throwable at warning
 * or error level.
 */
package de.bramezo.log;

public class Log
{
    private final System.Logger logger;

    private Log(Class<?> type)
    {
        logger = System.getLogger(type.getName());
    }

    /**
     * Returns a new wrapper on each call, named after the class's fully qualified name.
     */
    public static Log getLogger(Class<?> type)
    {
        return new Log(type);
    }

    public void warn(String message, Throwable thrown)
    {
        logger.log(System.Logger.Level.WARNING, message, thrown);
    }

    public void error(String message, Throwable thrown)
    {
        logger.log(System.Logger.Level.ERROR, message, thrown);
    }
}
