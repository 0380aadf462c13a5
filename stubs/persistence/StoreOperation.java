// Stand-in for Google DataTransport's SQLiteEventStore.Function (library internal, not served).
package persistence;

public interface StoreOperation {
    Object apply(Object argument);
}
