package com.xmiles.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's BaseDialog (the real SDK is not available): a themed Dialog whose
 * onCreate sets the layout given to the constructor, so subclasses can find their views after
 * super.onCreate.
 */
public class BaseDialog extends Dialog {
    private final int layoutRes;

    public BaseDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
