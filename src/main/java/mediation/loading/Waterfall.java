/*
 * Built from a Builder's fields; lineItems is the builder's own list instance, not a copy, and
 * starts empty.
 */
package mediation.loading;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad unit's line items, in the order they are tried.
 */
public class Waterfall {
    public final String waterfallId;
    public final List<LineItem> lineItems;

    public Waterfall(Builder builder) {
        this.waterfallId = builder.waterfallId;
        this.lineItems = builder.lineItems;
    }

    public static class Builder {
        public String waterfallId;
        public List<LineItem> lineItems = new ArrayList<>();
    }
}
