package util.debug;

/**
 * A container of objects which can be reused.
 */
public interface ObjectPool {

    /**
     * Takes an object from the pool.
     */
    Object acquire();

    /**
     * Returns an object to the pool.
     *
     * @param object The object to return.
     * @return Whether the object has been accepted.
     */
    boolean release(Object object);
}
