// Stand-in for the Tasks library's Continuation: turns a finished task into the next result.
package v3;

public interface a_2<T, R> {
    R b(f_2<T> task) throws Exception;
}
