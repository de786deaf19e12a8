package ro;

/**
 * An error reading the bytes of a resource: the data could not be reached ({@link m_2}) or could not be
 * decoded ({@link n_2}).
 */
public interface q extends mo.h_2 {
}
