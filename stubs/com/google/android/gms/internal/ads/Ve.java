// Stand-in for the ads SDK's pending ad load: holds what it was built from.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.List;

public class Ve {
    public final List<Object> inputs;

    public Ve(Object... inputs) {
        this.inputs = Arrays.asList(inputs);
    }
}
