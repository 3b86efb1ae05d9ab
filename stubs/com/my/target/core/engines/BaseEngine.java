// Stand-in for the myTarget SDK class BaseEngine (the SDK is not served): an engine shows an ad in the
// container it is given; destroy takes its views out again.
package com.my.target.core.engines;

import android.content.Context;
import android.view.ViewGroup;

import com.my.target.core.facades.EngineFacade;

public abstract class BaseEngine implements AdEngine {
    protected final ViewGroup container;
    protected final Context context;

    public BaseEngine(ViewGroup container, Context context) {
        this.container = container;
        this.context = context;
    }

    /** The engines take their facade in their constructors. */
    @Override
    public void setFacade(EngineFacade facade) {
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void destroy() {
        container.removeAllViews();
    }
}
