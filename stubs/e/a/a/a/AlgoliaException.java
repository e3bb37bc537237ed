// Stand-in for algoliasearch-android's AlgoliaException: a failed search request.
package e.a.a.a;

public class AlgoliaException extends Exception {
    public AlgoliaException(String message, Throwable cause) {
        super(message, cause);
    }
}
