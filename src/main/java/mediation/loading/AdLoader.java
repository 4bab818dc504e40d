/*
 * Each loader serves one network and is made by AdFactory.createLoader.
 */
package mediation.loading;

import java.util.Map;

/**
 * Starts one ad load with a line item's parameters; the outcome reaches the LoadResult.
 */
public interface AdLoader<T> {
    void load(LoadResult loadResult, Map<String, String> params);
}
