package layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Box measure policy for a content alignment; see arrange.Boxes. */
public final class BoxPolicies {
    private BoxPolicies() {
    }

    public static MeasurePolicy create(Alignment alignment, boolean propagateMinConstraints) {
        return arrange.Boxes.measurePolicy(alignment, propagateMinConstraints);
    }
}
