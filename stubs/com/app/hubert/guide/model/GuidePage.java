// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide.model), which no registry serves:
// the highlights shown together on one page of the guide.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, relativeGuide));
        return this;
    }
}
