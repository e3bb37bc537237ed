// Stand-in for algoliasearch-android's CompletionHandler (e.a.a.a.f_2).
package e.a.a.a;

import org.json.JSONObject;

public interface f_2 {
    void a(JSONObject content, AlgoliaException error);
}
