// Stand-in for Google DataTransport's Priority (library internal, not served).
package transport;

public enum Priority { DEFAULT, VERY_LOW, HIGHEST }
